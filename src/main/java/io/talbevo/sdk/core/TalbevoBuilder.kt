package io.talbevo.sdk.core

import android.content.Context
import android.content.Intent

import com.scottyab.rootbeer.RootBeer

import io.talbevo.sdk.R
import io.talbevo.sdk.core.builder.BackgroundCheckConfigurationBuilder
import io.talbevo.sdk.core.builder.FacialRecognitionConfigurationBuilder
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.exceptions.UnsupportedDeviceException
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

import java.util.ArrayList
import java.util.UUID

/**
 * Builder class for Talbevo SDK Features
 */
class TalbevoBuilder {

    /**
     * Builds Intent for Account Recovery
     *
     *  1- Set Authorization Token @see [setToken]
     *  2- Set Nonce @see [setNonce]
     *  3- Enable Rooted Device Usage, if required @see [enableRootedDeviceUsage]
     *  4- Disable Secure Window, if required @see [disableSecureWindow]
     *  5- Set Enrollment Identifier, which was used to enroll this user @see [setEnrollmentIdentifier]
     *  6- Set Minimum Match Level, which must be greater than 0 @see [setMinimumMatchLevel]
     */
    class AccountRecovery {

        /**
         * Both flags start false, so by default the rooted-device check runs and the launched
         * screen is told to keep FLAG_SECURE on.
         */
        private var secureWindowDisabled: Boolean = false
        private var rootedDeviceEnabled = false
        /**
         * Stays empty until setToken is called; build refuses an empty token before anything else
         * is checked except SDK init.
         */
        private var token: String = ""
        private var enrollmentIdentifier = ""
        private var facialRecognitionSpecification: FacialRecognitionSpecification = FacialRecognitionSpecification()
        private var nonce: String = ""


        /**
         * Disable Secure Window
         *  FLAG - WindowManager.LayoutParams.FLAG_SECURE
         *  The flag otherwise prevents screen recording and screen shot capture
         */
        fun disableSecureWindow(): AccountRecovery {
            secureWindowDisabled = true
            return this
        }

        /**
         * Enable Rooted Device Usage. SDK will not perform check for Rooted Device Usage
         */
        fun enableRootedDeviceUsage(): AccountRecovery {
            rootedDeviceEnabled = true
            return this
        }

        /**
         * Set Enrollment Identifier, which was used to enroll the user
         */
        fun setEnrollmentIdentifier(identifier: String): AccountRecovery {
            enrollmentIdentifier = identifier
            return this
        }

        /**
         * Set Minimum Match Level, which must be greater than 0
         */
        fun setMinimumMatchLevel(value: Int): AccountRecovery {
            // Zero and negative values throw here at call time rather than at build, so the
            // builder never holds a non-positive level.
            if (value <= 0) {
                throw IllegalStateException("Match value must be greater than 0")
            } else {
                // The value is stored in the specification's timeout field, which is what reaches
                // AccountRecoveryData and the Intent.
                facialRecognitionSpecification.timeout = value
            }
            return this
        }

        /**
         * Set Nonce
         */
        fun setNonce(nonce: String): AccountRecovery {
            this.nonce = nonce
            return this
        }

        /**
         * Set Authorization Token. This is required by SDK
         */
        fun setToken(token: String): AccountRecovery {
            this.token = token
            return this
        }

        @Deprecated(
                message = "Deprecated as of no use, will be removed in future release."
        )
        /**
         * Kept only so existing callers compile; it changes no state.
         */
        fun disableHelpPage(): AccountRecovery {
            return this
        }

        /**
         * Build Intent for Account Recovery
         */
        @Throws(UnsupportedDeviceException::class)
        fun build(context: Context): Intent {

            // Check order matters for callers: SDK init, then token, then root, then enrollment
            // identifier, so the first failing rule decides the exception.
            if (!TalbevoSDK.isSDKInitialized) {
                throw IllegalStateException(context.getString(R.string.uq_error_sdk_init))
            }

            if (token.isEmpty()) {
                throw IllegalStateException(context.getString(R.string.uq_error_auth_token_missing))
            }

            if (!rootedDeviceEnabled) {
                // Runs RootBeer on every build unless enableRootedDeviceUsage was called; a rooted
                // device yields UnsupportedDeviceException rather than IllegalStateException.
                val isDeviceRooted = RootBeer(context).isRooted
                if (isDeviceRooted) {
                    throw UnsupportedDeviceException(context.getString(R.string.uq_error_rooted_device_found))
                }
            }

            /**
             * Enrollment identifier is mandatory
             */
            if (enrollmentIdentifier.isEmpty()) {
                throw IllegalStateException(context.getString(R.string.uq_error_enrollment_identifier_missing))
            }


            /**
             * Prefixing authorization token with the Bearer scheme
             */
            val bearerToken = "Bearer $token"

            // A fresh random session id is made on every build; unlike Enrollment there is no
            // setter for it.
            val sessionId = UUID.randomUUID().toString()
            val accountRecoveryData = AccountRecoveryData(nonce, sessionId, rootedDeviceEnabled, secureWindowDisabled, facialRecognitionSpecification, enrollmentIdentifier)

            // The token travels as its own extra, outside the "data" parcel;
            // BaseTalbevoActivity.getToken reads it back under KEY_TOKEN.
            return Intent().apply {
                setClass(context, AccountRecoveryActivity::class.java)
                putExtra("data", accountRecoveryData)
                putExtra(KEY_TOKEN, bearerToken)
                // The extra is the inverse of secureWindowDisabled; BaseTalbevoActivity treats a
                // missing extra as enabled.
                putExtra(KEY_SECURE_WINDOW_ENABLED, !secureWindowDisabled)
            }

        }
    }

    /**
     * Builds Intent for Enrollment
     *
     * Authorization Token - Required
     * Document - Required
     * Facial Recognition - Optional
     *
     *  1- Set Authorization Token. @see [setToken]
     *  2- Set Nonce. @see [setNonce]
     *  3- Enable Facial Recognition. @see [enableFacialRecognition]
     *  4- Set Match Level required against the scanned document. This is optional against each document.
     *  5- Enable Rooted Device Usage, if required @see [enableRootedDeviceUsage]
     *  6- Disable Secure Window, if required @see [disableSecureWindow]
     *
     *  Using build(context) method, an Intent is generated, which can be started using
     *  context.startActivityForResult(intent, requestCode)
     */
    class Enrollment {

        private var secureWindowDisabled: Boolean = false
        private var rootedDeviceEnabled = false
        private var facialRecognitionSpecification: FacialRecognitionSpecification? = null
        private var backgroundCheckSpecification: BackgroundCheckSpecification? = null
        /**
         * Duplicates are allowed; add appends without checking, and build needs at least one
         * entry.
         */
        private var documents = ArrayList<Document>()
        private var authorizationToken: String = ""
        private var nonce: String = ""
        /**
         * An empty or blank value means build will generate a random UUID in its place.
         */
        private var sessionId: String = ""
        private var userIdentifier: String = ""
        /**
         * One Intent instance is reused across builds, so a second build on the same builder
         * overwrites the "data" extra on the same object.
         */
        private var intent: Intent = Intent()

        /**
         * Enable Background Check Feature
         * Background Check Configuration Object
         */
        @Deprecated(
            message = "Use enableBackgroundCheck(backgroundCheckSpecification: BackgroundCheckSpecification)"
        )
        /**
         * Only the consent flag is carried over; every other field keeps the specification's
         * defaults.
         */
        fun enableBackgroundCheck(backgroundCheckConfiguration: BackgroundCheckConfiguration): Enrollment {
            backgroundCheckSpecification = BackgroundCheckSpecification(
                enabled = backgroundCheckConfiguration.disableConsent
            )
            return this
        }

        /**
         * Enable the default Background Check (RDC)
         */
        @Deprecated(
            message = "Use enableBackgroundCheck(backgroundCheckSpecification: BackgroundCheckSpecification). Default Background Check Type is RDC"
        )
        fun enableBackgroundCheck(): Enrollment {
            backgroundCheckSpecification = BackgroundCheckConfigurationBuilder()
                    .build()
            return this
        }

        /**
         * Enable Background Check Feature
         * Background Check Specification
         */
        fun enableBackgroundCheck(backgroundCheckSpecification: BackgroundCheckSpecification): Enrollment {
            this.backgroundCheckSpecification = backgroundCheckSpecification
            return this
        }

        /**
         * Enable Facial Recognition Feature
         * Facial Recognition Configuration Object
         */
        @Deprecated(
            message = "Use enableFacialRecognition(specification: FacialRecognitionSpecification)"
        )
        fun enableFacialRecognition(configuration: FacialRecognitionConfiguration): Enrollment {
            facialRecognitionSpecification = FacialRecognitionSpecification(
                enabled = configuration.enrollFace
            )
            return this
        }

        /**
         * Enable Facial Recognition Feature
         * Default Configuration
         */
        fun enableFacialRecognition(): Enrollment {
            facialRecognitionSpecification = FacialRecognitionConfigurationBuilder()
                    .build()
            return this
        }

        /**
         * Enable Facial Recognition Feature
         * Using specification object
         */
        fun enableFacialRecognition(specification: FacialRecognitionSpecification): Enrollment {
            facialRecognitionSpecification = specification
            return this
        }

        /**
         * Disable Secure Window
         *  FLAG - WindowManager.LayoutParams.FLAG_SECURE
         *  The flag otherwise prevents screen recording and screen shot capture
         */
        fun disableSecureWindow(): Enrollment {
            secureWindowDisabled = true
            return this
        }

        /**
         * Enable Rooted Device Usage. SDK will not perform checks for Rooted Device Usage
         */
        fun enableRootedDeviceUsage(): Enrollment {
            rootedDeviceEnabled = true
            return this
        }

        /**
         * Replace the intent which is returned by build
         */
        internal fun setIntent(intentMock: Intent) {
            // Lets tests swap in their own Intent; build fills and returns whatever instance is
            // held here.
            intent = intentMock
        }

        /**
         * Add Documents which should be used for Enrollment.
         */
        fun add(document: Document): Enrollment {
            documents.add(document)
            return this
        }

        /**
         * Set Authorization Token
         * This is required by SDK
         */
        fun setToken(token: String): Enrollment {
            authorizationToken = token
            return this
        }

        /**
         * Set Nonce
         */
        fun setNonce(nonce: String): Enrollment {
            this.nonce = nonce
            return this
        }

        /**
         * Set Session Identifier. If not set, a random one is generated on build
         */
        fun setSessionId(sessionId: String): Enrollment {
            this.sessionId = sessionId
            return this
        }

        /**
         * Set User Identifier . This is which uniquely identify the user
         */
        fun setUserIdentifier(userIdentifier: UUID): Enrollment {
            // The UUID is stored as its string form, so the parcel carries text rather than a
            // UUID.
            this.userIdentifier = userIdentifier.toString()
            return this
        }

        /**
         * Build Intent for Enrollment
         */
        @Throws(UnsupportedDeviceException::class)
        fun build(context: Context): Intent {

            if (!TalbevoSDK.isSDKInitialized) {
                throw IllegalStateException(context.getString(R.string.uq_error_sdk_init))
            }

            /**
             * Check if no document is added for Enrollment, then throw IllegalState Exception
             */
            if (documents.size == 0) {
                throw IllegalStateException(context.getString(R.string.uq_error_document_missing))
            }

            /**
             * Document is added for Enrollment, but auth-token is not set
             * Throw IllegalState exception
             */
            if (authorizationToken.isEmpty()) {
                throw IllegalStateException(context.getString(R.string.uq_error_auth_token_missing))
            }

            /**
             * Perform Rooted Device Check, unless rooted device usage is enabled
             */
            if (!rootedDeviceEnabled) {
                val isDeviceRooted = RootBeer(context).isRooted
                if (isDeviceRooted) {
                    throw UnsupportedDeviceException(context.getString(R.string.uq_error_rooted_device_found))
                }
            }


            /**
             * If Facial Recognition is enabled but none of the provided document types support it,
             * then throw IllegalState exception
             */
            val documentsWithoutFacialRecognition = ArrayList<Document>()
            documents.forEach {
                // A null documentType compares unequal to false, so such a document counts as
                // supporting facial recognition.
                if (it.documentType?.facialRecognitionSupported == false) {
                    documentsWithoutFacialRecognition.add(it)
                }
            }
            // Throws only when every document lacks support; one supporting document is enough,
            // and with facial recognition off the check never fails.
            if ((documentsWithoutFacialRecognition.size == documents.size) && facialRecognitionSpecification != null) {
                throw IllegalStateException(context.getString(R.string.uq_error_enrollment_facial_recognition_not_supported))
            }

            /**
             * Formatting string for FaceMatch value
             */
            if (facialRecognitionSpecification != null) {
                // Negative minScore or maxAttempts throws; zero passes and just adds no default
                // entry below.
                if ((facialRecognitionSpecification?.minScore ?: 0) < 0 || (facialRecognitionSpecification?.maxAttempts
                                ?: 0) < 0
                ) {
                    // face recog should be enabled but value of match is not correct
                    throw IllegalStateException("Face Match level Value must be greater than 0")
                } else {

                    // Entries are built as "&key;value" pairs; for a document with
                    // faceScanMinimumMatchLevel 80 the scan loop adds
                    // "&scanMinimumMatchLevel=<documentType>;80".
                    val buffer = StringBuffer()


                    facialRecognitionSpecification?.let {
                        /**
                         * Setting document specific faceMatch value, for Scan Facial Recognition
                         */
                        documents.forEach {
                            if (it.faceScanMinimumMatchLevel > 0) {
                                buffer.append("&")
                                // The key embeds documentType's string form, so two documents of
                                // the same type produce two entries with the same key.
                                buffer.append("scanMinimumMatchLevel=${it.documentType}")
                                buffer.append(";")
                                buffer.append(it.faceScanMinimumMatchLevel)
                            }
                        }


                        /**
                         * Setting document specific faceMatch value, for enrolled face [Read facial recognition]
                         */
                        documents.forEach {
                            if (it.faceReadMinimumMatchLevel > 0) {
                                buffer.append("&")
                                buffer.append("readMinimumMatchLevel=${it.documentType}")
                                buffer.append(";")
                                buffer.append(it.faceReadMinimumMatchLevel)
                            }
                        }

                        /**
                         * Setting faceMatch value, for Scan Facial Recognition, where document specific value is not provided
                         */
                        if (it.minScore > 0) {
                            buffer.append("&")
                            buffer.append("scanDefaultMinimumMatchLevel=${it.minScore}")
                        }

                        /**
                         * Setting faceMatch value, for enrolled face [Read facial recognition], where document specific value is not provided
                         */
                        if (it.maxAttempts > 0) {
                            buffer.append("&")
                            buffer.append("readDefaultMinimumMatchLevel=${it.maxAttempts}")
                        }

                        /**
                         * Removing extra "&" character from string
                         */
                        val finalString = if (buffer.isEmpty()) {
                            ""
                        } else {
                            // Drops only the leading "&"; e.g.
                            // "&scanDefaultMinimumMatchLevel=70&readDefaultMinimumMatchLevel=60"
                            // becomes
                            // "scanDefaultMinimumMatchLevel=70&readDefaultMinimumMatchLevel=60".
                            buffer.substring(1)
                        }
                        // Writes into the caller's specification object itself, so the same
                        // instance given to another builder carries this string.
                        it.matchLevels = finalString
                    }
                }
            }


            /**
             * If sessionId is not provided, then generate a random session id
             */
            if (sessionId.isBlank()) {
                // isBlank, not isEmpty: a whitespace-only id is also replaced.
                sessionId = UUID.randomUUID().toString()
            }


            /**
             * Prefixing authorization token with the Bearer scheme
             */
            val bearerToken = "Bearer $authorizationToken"

            val enrollmentData = EnrollmentData(documents, bearerToken, nonce, rootedDeviceEnabled,
                    secureWindowDisabled, facialRecognitionSpecification, backgroundCheckSpecification, sessionId, this.userIdentifier)
            // Unlike AccountRecovery, the token goes only inside EnrollmentData, not as a
            // KEY_TOKEN extra.
            intent.putExtra("data", enrollmentData)
            intent.setClass(context, EnrollmentActivity::class.java)

            return intent
        }
    }
}
