package com.milatec.talvadex_android.service.request.chat;

import com.milatec.talvadex_android.model.chat.SaveNewMessageModel;
import com.milatec.talvadex_android.service.FinishHandler;

/**
 * Saves the server copy of a message already sent through SendBird (text, or a record or PDF
 * shared into the channel); same params and body as SaveGroupChatMessage2Request.
 * POST /SendBird/Chat/SavePdfGroupChatMessage2.
 */
public class SavePdfGroupChatMessage2Request extends SaveGroupChatMessage2Request {

    public SavePdfGroupChatMessage2Request(final FinishHandler<SaveNewMessageModel> handler) {
        super(handler);
    }

    /**
     * Only the endpoint differs. The body, the params and null on an exception all come from the
     * parent.
     */
    @Override
    protected String getPath() {
        return "/SendBird/Chat/SavePdfGroupChatMessage2";
    }
}
