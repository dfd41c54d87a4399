// Stand-in for scuba-sc-android's IsoDep card service (net.sf.scuba:scuba-sc-android), not served
// as a Maven artifact. scuba-smartcards' CardService.getInstance(isoDep) builds this class by name.
// It talks to the chip through Android's IsoDep; on a host without an NFC chip, IsoDep finds no
// card and open() fails.
package net.sf.scuba.smartcards;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import java.io.IOException;

public class IsoDepCardService extends CardService {
    private final IsoDep isoDep;

    public IsoDepCardService(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public void open() throws CardServiceException {
        if (isOpen()) {
            return;
        }
        try {
            isoDep.connect();
        } catch (IOException | RuntimeException e) {
            throw new CardServiceException("No card: " + e.getMessage(), e);
        }
        if (!isoDep.isConnected()) {
            throw new CardServiceException("No card");
        }
        state = SESSION_STARTED_STATE;
    }

    @Override
    public boolean isOpen() {
        return state == SESSION_STARTED_STATE && isoDep.isConnected();
    }

    @Override
    public ResponseAPDU transmit(CommandAPDU command) throws CardServiceException {
        try {
            return new ResponseAPDU(isoDep.transceive(command.getBytes()));
        } catch (IOException e) {
            throw new CardServiceException(e.getMessage(), e);
        }
    }

    @Override
    public byte[] getATR() {
        return isoDep.getHistoricalBytes();
    }

    @Override
    public void close() {
        try {
            isoDep.close();
        } catch (IOException e) {
            // already closed
        }
        state = SESSION_STOPPED_STATE;
    }

    @Override
    public boolean isConnectionLost(Exception e) {
        return e instanceof TagLostException || e.getCause() instanceof TagLostException;
    }
}
