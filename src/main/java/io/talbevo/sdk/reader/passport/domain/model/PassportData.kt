/*
 * Bundles the parsed JMRTD SOD, DG1 and DG2 files so they travel together as one value.
 */
package io.talbevo.sdk.reader.passport.domain.model

import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File

internal data class PassportData(
    val sodFile: SODFile,
    val dG1File: DG1File,
    val dG2File: DG2File
)
