package org.rajawali3d.util.egl

import javax.microedition.khronos.egl.EGLConfig

/**
 * Result of the EGL config chooser operation.
 *
 * @property configGL EGLConfig selected for OpenGL
 * @property error Error message, if any
 */
data class ResultConfigChooser(
    val configGL: EGLConfig?,
    val error: String? = null
)
