/*
 * Reads an ePassport chip over NFC with JMRTD. It opens an IsoDep channel to the tag, selects the
 * passport applet, runs BAC only if EF_COM cannot be read without it, and then reads and parses
 * EF_SOD, DG1 and DG2 into PassportData. The caller's progress callback receives 1 to 4 as each
 * stage completes. The card services are closed whether reading succeeds or fails.
 */
package io.talbevo.sdk.reader.passport

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.talbevo.sdk.reader.passport.domain.model.PassportData
import net.sf.scuba.smartcards.CardService
import org.jmrtd.BACKey
import org.jmrtd.PassportService
import org.jmrtd.lds.LDSFileUtil
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File

internal class PassportReader {
    fun readPassport(tag: Tag, nfcParams: Array<String?>, updateProgress: (Int) -> Unit): PassportData {

        // nfcParams needs at least three entries, in the order BACKey takes them: document number,
        // date of birth, date of expiry.
        val key = BACKey(nfcParams[0], nfcParams[1], nfcParams[2])

        val isoDep = IsoDep.get(tag)
        // The timeout is 10000 ms for each exchange with the chip, and use closes the IsoDep
        // connection however the block exits.
        isoDep.timeout = 10000
        return isoDep.use {
            val service = CardService.getInstance(isoDep)
            service.open()
            // The arguments are a maximum transceive length of 256, a maximum read block size of
            // 224, short file identifiers enabled and MAC checking enabled.
            val passportService = PassportService(
                service,
                256,
                224,
                true,
                true
            )
            var index = 0
            passportService.open()
            try {
                passportService.sendSelectApplet(false)
                // BAC is only needed when EF_COM cannot be read without it
                try {
                    passportService.getInputStream(PassportService.EF_COM, 224).use { com ->
                        com.read()
                    }
                } catch (e: Exception) {
                    passportService.doBAC(key)
                }

                // Progress counts stages: 1 after access is set up, 2 after SOD, 3 after DG1, and
                // 4 after DG2.
                updateProgress.invoke(++index)

                @androidx.annotation.Nullable val sod: SODFile? = passportService.getInputStream(
                    PassportService.EF_SOD, 224
                ).use { IOUtils -> LDSFileUtil.getLDSFile(PassportService.EF_SOD, IOUtils) as SODFile }

                updateProgress.invoke(++index)
                @androidx.annotation.Nullable val dg1: DG1File? = passportService.getInputStream(
                    PassportService.EF_DG1, 224
                ).use { IOUtils -> LDSFileUtil.getLDSFile(PassportService.EF_DG1, IOUtils) as DG1File}

                updateProgress.invoke(++index)
                @androidx.annotation.Nullable val dg2: DG2File? = passportService.getInputStream(
                    PassportService.EF_DG2, 224
                ).use { IOUtils ->
                    LDSFileUtil.getLDSFile(
                        PassportService.EF_DG2,
                        IOUtils
                    ) as DG2File
                }
                updateProgress.invoke(++index)
                // Any failure while reading reaches the caller only after the finally block has
                // closed the services.
                PassportData(sod!!, dg1!!, dg2!!)
            } finally {
                // Errors on closing are swallowed so they cannot replace the returned data or the
                // original exception.
                try {
                    passportService.close()
                    service.close()
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }
}
