/*
 * Shows a chat conversation in a RecyclerView. It keeps an ordered list of ChatMessage objects and
 * picks one of eleven row layouts for each message. getItemViewType sorts each message by three
 * tests: whether it is a system notice, whether its sender id equals the user id given to the
 * constructor, and which class its attachment body is. onCreateViewHolder inflates the layout for
 * that type, and onBindViewHolder casts to the holder made for that same type. Messages enter
 * through setData, the two addData methods or the list returned by getData, and every mutating
 * method here ends with notifyDataSetChanged. Taps on an attachment area go to the registered
 * OnItemClickListener.
 */
package com.milatec.talvadex_android.adapters;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.model.chat.ChatMessage;
import com.milatec.talvadex_android.model.chat.FileAttachment;
import com.milatec.talvadex_android.model.chat.PdfAttachment;
import com.milatec.talvadex_android.model.chat.ZoomAttachment;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.views.AsyncImageView;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. The tens digit picks the layout family: 1 plain text, 2 base attachment, 3
     * record, 4 posted image, 5 Zoom. The ones digit is 1 when the sender is the current user and
     * 0 otherwise, and 0 alone marks a system notice.
     */
    private static final int VIEW_TYPE_USER_ATTACHMENT_BASE = 20;
    private static final int VIEW_TYPE_USER = 10;
    private static final int VIEW_TYPE_OWNER_USER_ATTACHMENT_BASE = 21;
    private static final int VIEW_TYPE_OWNER_USER = 11;
    private static final int VIEW_TYPE_USER_ATTACHMENT_RECORD = 30;
    private static final int VIEW_TYPE_OWNER_USER_ATTACHMENT_RECORD = 31;
    private static final int VIEW_TYPE_USER_ATTACHMENT_POST_IMAGE = 40;
    private static final int VIEW_TYPE_OWNER_USER_ATTACHMENT_POST_IMAGE = 41;
    private static final int VIEW_TYPE_USER_ATTACHMENT_ZOOM = 50;
    private static final int VIEW_TYPE_OWNER_USER_ATTACHMENT_ZOOM = 51;
    private static final int VIEW_TYPE_SYSTEM = 0;

    /**
     * Compared with each message's getMilatecUserId() to decide whether the row is drawn as the
     * current user's own message.
     */
    private final int mUserId;
    /**
     * Backing list in display order, so RecyclerView position n is index n here. It is created
     * once in the constructor and only ever cleared and refilled, never replaced.
     */
    private final List<ChatMessage> mChatMessages;
    /**
     * May stay null, and each attachment bind checks it before calling, so taps then do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * The list starts empty and the user id is fixed for the adapter's whole life.
     */
    public ChatAdapter(int userId) {
        mUserId = userId;
        mChatMessages = new ArrayList<>();
    }

    /**
     * Returns the live backing list itself, not a copy. Changes made through it reach the screen
     * only after one of the notify calls below.
     */
    public List<ChatMessage> getData() {
        return mChatMessages;
    }

    /**
     * Replaces the whole content: it clears first, then copies the given messages in their
     * iteration order. A null collection leaves the adapter empty.
     */
    public void setData(Collection<ChatMessage> messages) {
        mChatMessages.clear();
        if (messages != null) {
            mChatMessages.addAll(messages);
        }

        notifyDataSetChanged();
    }

    /**
     * Affects only rows bound after this call, because each bind captures the listener that is
     * current at that moment.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Same effect as setData(null): an empty list and a full redraw.
     */
    public void clearData() {
        mChatMessages.clear();
        notifyDataSetChanged();
    }

    /**
     * Linear scan comparing ids with ==, so the cost grows with the number of messages held.
     */
    public boolean containsMessage(long id) {
        for (ChatMessage message : mChatMessages) {
            if (message.getId() == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends a batch, filtering it against the message that was last before the call.
     */
    public void addData(List<ChatMessage> elements) {
        if (elements != null) {
            // Read once before the loop, so messages accepted in this call are never compared with
            // each other, only with this earlier last message.
            ChatMessage lastMessage = getLastChatMessage();
            // Walk from the end, skipping messages that duplicate the last one shown
            for (int i = elements.size() - 1; i >= 0; i--) {
                ChatMessage message = elements.get(i);
                // Since && binds tighter than ||, a message passes when the list was empty, or
                // when it is both dated more than 1000 ms after lastMessage and has text that
                // differs ignoring case. Example: the last message is at 10000 ms with text "Hi".
                // One at 10800 ms is dropped (not above 11000), one at 12000 ms saying "hi" is
                // dropped, and one at 12000 ms saying "Hello" is added.
                if (lastMessage == null ||
                        message.getDateCreated().getTime() > (lastMessage.getDateCreated().getTime() + 1000)
                    && !message.getText().equalsIgnoreCase(lastMessage.getText())) {
                    // The loop runs backwards, so accepted messages are appended in the reverse of
                    // their order in elements.
                    mChatMessages.add(message);
                }
            }
        }
        // Notifies even when elements is null or nothing passed the filter.
        notifyDataSetChanged();
    }

    /**
     * Appends with no duplicate or date check. A null element is ignored, but the full refresh
     * still runs.
     */
    public void addData(ChatMessage element) {
        if (element != null) {
            mChatMessages.add(element);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for an empty list. The batch addData relies on that null to accept every
     * incoming message.
     */
    @Nullable
    public ChatMessage getLastChatMessage() {
        if (mChatMessages.size() == 0) {
            return null;
        }

        return mChatMessages.get(mChatMessages.size() - 1);
    }

    /**
     * Returns null for an empty list, otherwise the message at index 0, which is the row shown
     * first.
     */
    @Nullable
    public ChatMessage getFirstChatMessage() {
        if (mChatMessages.size() == 0) {
            return null;
        }

        return mChatMessages.get(0);
    }

    /**
     * Each view type code maps to one layout. The base and record types share
     * ChatRecordAttachmentMessageViewHolder and differ only in layout. Any other code throws
     * IllegalArgumentException, so a new code returned by getItemViewType must also be added here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_USER:
                return new ChatMessageViewHolder(inflater.inflate(R.layout.chat_item_user, parent, false));
            case VIEW_TYPE_OWNER_USER:
                return new ChatMessageViewHolder(inflater.inflate(R.layout.chat_item_owner_user, parent, false));
            case VIEW_TYPE_USER_ATTACHMENT_BASE:
                return new ChatRecordAttachmentMessageViewHolder(inflater.inflate(R.layout.chat_attachment_base_user, parent, false));
            case VIEW_TYPE_USER_ATTACHMENT_RECORD:
                return new ChatRecordAttachmentMessageViewHolder(inflater.inflate(R.layout.chat_attachment_record_user, parent, false));
            case VIEW_TYPE_OWNER_USER_ATTACHMENT_RECORD:
                return new ChatRecordAttachmentMessageViewHolder(inflater.inflate(R.layout.chat_attachment_record_owner_user, parent, false));
            case VIEW_TYPE_USER_ATTACHMENT_POST_IMAGE:
                return new ChatPostImageAttachmentMessageViewHolder(inflater.inflate(R.layout.chat_post_image_attachment_user, parent, false));
            case VIEW_TYPE_OWNER_USER_ATTACHMENT_POST_IMAGE:
                return new ChatPostImageAttachmentMessageViewHolder(inflater.inflate(R.layout.chat_post_image_attachment_owner_user, parent, false));
            case VIEW_TYPE_USER_ATTACHMENT_ZOOM:
                return new ChatZoomAttachmentMessageViewHolder(inflater.inflate(R.layout.chat_attachment_zoom_user, parent, false));
            case VIEW_TYPE_OWNER_USER_ATTACHMENT_ZOOM:
                return new ChatZoomAttachmentMessageViewHolder(inflater.inflate(R.layout.chat_attachment_zoom_owner_user, parent, false));
            case VIEW_TYPE_OWNER_USER_ATTACHMENT_BASE:
                return new ChatRecordAttachmentMessageViewHolder(inflater.inflate(R.layout.chat_attachment_base_owner_user, parent, false));
            case VIEW_TYPE_SYSTEM:
                return new SystemChatMessageViewHolder(inflater.inflate(R.layout.chat_item_system_info, parent, false));
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Recomputes the view type for the position, so the cast in each case matches the holder that
     * onCreateViewHolder built for that same type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage chatMessage = mChatMessages.get(position);
        switch (getItemViewType(position)) {
            case VIEW_TYPE_USER:
                ((ChatMessageViewHolder) holder).bind(chatMessage, false);
                break;
            case VIEW_TYPE_OWNER_USER:
                ((ChatMessageViewHolder) holder).bind(chatMessage, true);
                break;
            // For attachment holders the boolean selects own-message colours against others'
            // colours. The same listener instance is handed to every row.
            case VIEW_TYPE_USER_ATTACHMENT_BASE:
                ((ChatRecordAttachmentMessageViewHolder) holder).bind(chatMessage,
                        false,
                        mOnItemClickListener);
                break;
            case VIEW_TYPE_OWNER_USER_ATTACHMENT_BASE:
                ((ChatRecordAttachmentMessageViewHolder) holder).bind(chatMessage,
                        true,
                        mOnItemClickListener);
                break;
            case VIEW_TYPE_USER_ATTACHMENT_RECORD:
                ((ChatRecordAttachmentMessageViewHolder) holder).bind(chatMessage,
                        false,
                        mOnItemClickListener);
                break;
            case VIEW_TYPE_OWNER_USER_ATTACHMENT_RECORD:
                ((ChatRecordAttachmentMessageViewHolder) holder).bind(chatMessage,
                        true,
                        mOnItemClickListener);
                break;
            case VIEW_TYPE_USER_ATTACHMENT_POST_IMAGE:
                ((ChatPostImageAttachmentMessageViewHolder) holder).bind(chatMessage,
                        false,
                        mOnItemClickListener);
                break;
            case VIEW_TYPE_OWNER_USER_ATTACHMENT_POST_IMAGE:
                ((ChatPostImageAttachmentMessageViewHolder) holder).bind(chatMessage,
                        true,
                        mOnItemClickListener);
                break;
            // Both Zoom types share one bind call with no owner flag, so the two rows differ only
            // through their layouts.
            case VIEW_TYPE_USER_ATTACHMENT_ZOOM:
            case VIEW_TYPE_OWNER_USER_ATTACHMENT_ZOOM:
                ((ChatZoomAttachmentMessageViewHolder) holder).bind(chatMessage,
                        mOnItemClickListener);
                break;
            // System rows receive only the text: no sender, date, avatar or attachment is shown.
            case VIEW_TYPE_SYSTEM:
                ((SystemChatMessageViewHolder) holder).bind(chatMessage.getText());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mChatMessages == null ? 0 : mChatMessages.size();
    }

    /**
     * Branch order matters. System notices win over everything, then the current user's messages
     * are sorted by attachment class, then everyone else's. PdfAttachment and CcdaModel both map
     * to the base type, and FileAttachment maps to the posted-image type. A null attachment or an
     * unlisted class falls through to the plain text type for that sender; for example, an own
     * message with no attachment gets VIEW_TYPE_OWNER_USER.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage message = mChatMessages.get(position);

        if (message.isSystem()) {
            return VIEW_TYPE_SYSTEM;
        } else if (message.getMilatecUserId() == mUserId && message.getAttachment() != null && (message
                .getAttachment()
                .getAttachmentBody() instanceof RecordResult3Model)) {
            return VIEW_TYPE_OWNER_USER_ATTACHMENT_RECORD;
        } else if (message.getMilatecUserId() == mUserId && message.getAttachment() != null && (message
                .getAttachment()
                .getAttachmentBody() instanceof PdfAttachment)) {
            return VIEW_TYPE_OWNER_USER_ATTACHMENT_BASE;
        } else if (message.getMilatecUserId() == mUserId && message.getAttachment() != null && (message
                .getAttachment()
                .getAttachmentBody() instanceof FileAttachment)) {
            return VIEW_TYPE_OWNER_USER_ATTACHMENT_POST_IMAGE;
        } else if (message.getMilatecUserId() == mUserId && message.getAttachment() != null && (message
                .getAttachment()
                .getAttachmentBody() instanceof ZoomAttachment)) {
            return VIEW_TYPE_OWNER_USER_ATTACHMENT_ZOOM;
        } else if (message.getMilatecUserId() == mUserId && message.getAttachment() != null && (message
                .getAttachment()
                .getAttachmentBody() instanceof CcdaModel)) {
            return VIEW_TYPE_OWNER_USER_ATTACHMENT_BASE;
        } else if (message.getMilatecUserId() == mUserId) {
            return VIEW_TYPE_OWNER_USER;
        } else if (message.getAttachment() != null && (message
                .getAttachment()
                .getAttachmentBody() instanceof RecordResult3Model)) {
            return VIEW_TYPE_USER_ATTACHMENT_RECORD;
        } else if (message.getAttachment() != null && (message
                .getAttachment()
                .getAttachmentBody() instanceof CcdaModel)) {
            return VIEW_TYPE_USER_ATTACHMENT_BASE;
        } else if (message.getAttachment() != null && (message
                .getAttachment()
                .getAttachmentBody() instanceof PdfAttachment)) {
            return VIEW_TYPE_USER_ATTACHMENT_BASE;
        } else if (message.getAttachment() != null && (message
                .getAttachment()
                .getAttachmentBody() instanceof FileAttachment)) {
            return VIEW_TYPE_USER_ATTACHMENT_POST_IMAGE;
        } else if (message.getAttachment() != null && (message
                .getAttachment()
                .getAttachmentBody() instanceof ZoomAttachment)) {
            return VIEW_TYPE_USER_ATTACHMENT_ZOOM;
        } else {
            return VIEW_TYPE_USER;
        }
    }

    /**
     * Row for system notices: a single TextView filled with the message text.
     */
    private static class SystemChatMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView mMessage;

        private SystemChatMessageViewHolder(View itemView) {
            super(itemView);

            mMessage = itemView.findViewById(R.id.message);
        }

        public TextView getMessage() {
            return mMessage;
        }

        public void bind(String message) {
            mMessage.setText(message);
        }
    }

    /**
     * Plain text row, used for both own and others' messages. Their different look comes only from
     * the two layouts.
     */
    private static class ChatMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView mUserName;
        private TextView mDate;
        private TextView mMessage;
        private OvalAsyncImageView mPhoto;

        private ImageView mIconImage;

        private ChatMessageViewHolder(View itemView) {
            super(itemView);

            mUserName = itemView.findViewById(R.id.user_name);
            mDate = itemView.findViewById(R.id.date);
            mMessage = itemView.findViewById(R.id.message);
            mPhoto = itemView.findViewById(R.id.photo);
            mIconImage = itemView.findViewById(R.id.records_icon);
        }

        public void bind(final ChatMessage message, boolean isOwnMessage) {
            mMessage.setText(message.getText());
            // Must follow setText, because addLinks scans the text currently in the view and turns
            // web URLs into clickable spans.
            LinkifyCompat.addLinks(mMessage, Linkify.WEB_URLS);
            // A null or empty full name becomes an empty string, so a recycled row never keeps the
            // previous sender's name.
            mUserName.setText(TextUtils.isEmpty(message.getFullName()) ? "" : message.getFullName());
            mDate.setText(Utils.getDateDiffByNow(message.getDateCreated()));
            // The avatar URL is MedService.IMAGE_URL with the sender's numeric id appended; for
            // example, id 42 appends "42".
            mPhoto.loadImage(MedService.IMAGE_URL + message.getMilatecUserId());
        }
    }

    /**
     * Attachment row for record results, CCDA documents and PDF files. It is reached only from the
     * base and record view types, which require a non-null attachment, so getAttachment() is
     * non-null here.
     */
    private static class ChatRecordAttachmentMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView mUserName;
        private TextView mDate;
        private OvalAsyncImageView mPhoto;

        private View mAttachmentView;
        private TextView mAttachmentTitle;
        private TextView mAttachmentType;
        private TextView mAttachmentDescription;
        private ImageView mAttachmentRecordType;

        private ChatRecordAttachmentMessageViewHolder(View itemView) {
            super(itemView);

            mUserName = itemView.findViewById(R.id.user_name);
            mDate = itemView.findViewById(R.id.date);
            mPhoto = itemView.findViewById(R.id.photo);

            mAttachmentView = itemView.findViewById(R.id.attachment);
            mAttachmentTitle = itemView.findViewById(R.id.attachment_title);

            mAttachmentType = itemView.findViewById(R.id.attachment_type);
            mAttachmentDescription = itemView.findViewById(R.id.attachment_description);

            mAttachmentRecordType = itemView.findViewById(R.id.records_icon);
        }

        /**
         * Fills the title, description and icon from the attachment body, then the sender name,
         * date and avatar. Colours switch on isOwnMessage.
         */
        public void bind(final ChatMessage message,
                         boolean isOwnMessage,
                         final OnItemClickListener onItemClickListener) {
            // These are colour resource ids, resolved below through UiUtils.getColor with the
            // application's base context. Own rows use R.color.white for name and title; others
            // use R.color.blue_color.
            int userNameMessageColor = isOwnMessage ? R.color.white : R.color.blue_color;
            int attachmentNameMessageColor = isOwnMessage ? R.color.white : R.color.blue_color;
            int dateMessageColor = isOwnMessage ? R.color.whiteSixtyOpacity : R.color.grayChatDateTextColor;

            // These start empty, so a body of any class not handled below leaves the title hidden
            // and the description blank.
            String attachmentName = "";
            String attachmentType = "";
            String attachmentDescription = "";

            mAttachmentTitle.setTextColor(UiUtils.getColor(Application.getInstance().getBaseContext(),
                    attachmentNameMessageColor));

            mAttachmentView.setVisibility(View.VISIBLE);
            // The click lambda is rebuilt on every bind, so a recycled holder always reports the
            // message it currently shows.
            mAttachmentView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(message);
                }
            });

            // For record results, the type label is made visible and takes the same colour as the
            // user name.
            if (message.getAttachment().getAttachmentBody() instanceof RecordResult3Model) {
                final RecordResult3Model recordModel = (RecordResult3Model) message.getAttachment().getAttachmentBody();
                attachmentName = recordModel.getTitle();
                attachmentType = recordModel.getType();
                attachmentDescription = TalvaDexUtils.trimToEmpty(recordModel.getValue());

                mAttachmentType.setVisibility(View.VISIBLE);
                mAttachmentType.setText(attachmentType);
                mAttachmentType.setTextColor(UiUtils.getColor(Application.getInstance().getBaseContext(),
                        userNameMessageColor));
            } else if (message.getAttachment().getAttachmentBody() instanceof CcdaModel) {
                final CcdaModel attachmentParts = (CcdaModel) message.getAttachment().getAttachmentBody();
                // An empty provider falls back to the text of the no_data_provided_in_ccda string
                // resource.
                if (TextUtils.isEmpty(attachmentParts.getProvider())) {
                    attachmentName = String.valueOf(Application.getInstance().getText(R.string.no_data_provided_in_ccda));
                } else {
                    attachmentName = attachmentParts.getProvider();
                }

                // Fixed type key handed to UiUtils.getChatRecordIconByRecordType below to pick the
                // icon.
                attachmentType = "CCDAFILE";
                attachmentDescription = Utils.getFormattedDate_MonthShortDayYear(attachmentParts.getDateCreated());
            } else if (message.getAttachment().getAttachmentBody() instanceof PdfAttachment) {
                final PdfAttachment pdfAttachment = (PdfAttachment) message.getAttachment().getAttachmentBody();
                // The name falls back from the file name to the message text, then to the literal
                // "attachment". For example, no file name and empty text gives "attachment".
                if (TextUtils.isEmpty(pdfAttachment.getFileName())) {
                    attachmentName = message.getText();
                } else {
                    attachmentName = pdfAttachment.getFileName();
                }

                if (TextUtils.isEmpty(attachmentName)) {
                    attachmentName = "attachment";
                }

                attachmentType = "PDF";
                // The description is the raw file name, so it is empty whenever the title had to
                // fall back.
                attachmentDescription = pdfAttachment.getFileName();
            }

            mAttachmentTitle.setText(attachmentName);
            LinkifyCompat.addLinks(mAttachmentTitle, Linkify.WEB_URLS);
            // The title is hidden when the name is empty. That happens for body classes not
            // handled above, or for a record with an empty title.
            mAttachmentTitle.setVisibility(TextUtils.isEmpty(attachmentName) ? View.GONE : View.VISIBLE);

            mAttachmentDescription.setText(attachmentDescription);

            // The icon depends on both ownership and the type string: the record's own type,
            // "CCDAFILE", "PDF", or empty for any other body.
            mAttachmentRecordType.setImageDrawable(UiUtils.getChatRecordIconByRecordType(isOwnMessage, attachmentType));

            mUserName.setText(TextUtils.isEmpty(message.getFullName()) ? "" : message.getFullName());

            mUserName.setTextColor(UiUtils.getColor(Application.getInstance().getBaseContext(), userNameMessageColor));
            mDate.setText(Utils.getDateDiffByNow(message.getDateCreated()));
            mDate.setTextColor(UiUtils.getColor(Application.getInstance().getBaseContext(), dateMessageColor));
            mPhoto.loadImage(MedService.IMAGE_URL + message.getMilatecUserId());
        }
    }

    /**
     * Zoom meeting row showing topic and agenda. It is reached only from the two Zoom view types,
     * which require a ZoomAttachment body, so the cast in bind holds.
     */
    private static class ChatZoomAttachmentMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView mUserName;
        private TextView mDate;
        private OvalAsyncImageView mPhoto;

        private View mAttachmentView;
        private TextView mTopic;
        private TextView mAgenda;

        private ChatZoomAttachmentMessageViewHolder(View itemView) {
            super(itemView);

            mUserName = itemView.findViewById(R.id.user_name);
            mTopic = itemView.findViewById(R.id.topic);
            mAgenda = itemView.findViewById(R.id.agenda);
            mDate = itemView.findViewById(R.id.date);
            mPhoto = itemView.findViewById(R.id.photo);

            mAttachmentView = itemView.findViewById(R.id.attachment);
        }

        /**
         * Unlike the other attachment holders, it takes no owner flag, sets no colours and leaves
         * the attachment view's visibility to the layout.
         */
        public void bind(final ChatMessage message, final OnItemClickListener onItemClickListener) {
            mAttachmentView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(message);
                }
            });

            final String fullName = TalvaDexUtils.trimToEmpty(message.getFullName());
            mUserName.setText(fullName);

            final ZoomAttachment zoom = ((ZoomAttachment) message.getAttachment().getAttachmentBody());

            // Both resources are used as format strings. The topic and agenda, passed through
            // TalvaDexUtils.trimToEmpty, are substituted by String.format and then linkified.
            final String mTopicTitle = itemView.getContext().getString(R.string.topic_title);
            final String mAgendaTitle = itemView.getContext().getString(R.string.agenda_title);

            mTopic.setText(String.format(mTopicTitle, TalvaDexUtils.trimToEmpty(zoom.getTopic())));
            LinkifyCompat.addLinks(mTopic, Linkify.WEB_URLS);
            mAgenda.setText(String.format(mAgendaTitle, TalvaDexUtils.trimToEmpty(zoom.getAgenda())));
            LinkifyCompat.addLinks(mAgenda, Linkify.WEB_URLS);

            mDate.setText(Utils.getDateDiffByNow(message.getDateCreated()));
            mPhoto.loadImage(MedService.IMAGE_URL + message.getMilatecUserId());
        }
    }

    /**
     * Row for a posted image (a FileAttachment body) with an optional caption.
     */
    private static class ChatPostImageAttachmentMessageViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootNinePatch;
        private TextView mUserName;
        private TextView mDate;
        private OvalAsyncImageView mPhoto;

        private View mAttachmentView;
        private AsyncImageView mImage;
        private TextView mAttachmentDescription;
        private ImageView mIconImage;

        private ChatPostImageAttachmentMessageViewHolder(View itemView) {
            super(itemView);

            rootNinePatch = itemView.findViewById(R.id.root_nine_patch);
            mUserName = itemView.findViewById(R.id.user_name);
            mDate = itemView.findViewById(R.id.date);
            mPhoto = itemView.findViewById(R.id.photo);

            mAttachmentView = itemView.findViewById(R.id.attachment);
            mAttachmentDescription = itemView.findViewById(R.id.attachment_description);
            mImage = itemView.findViewById(R.id.image);
            mIconImage = itemView.findViewById(R.id.records_icon);
        }

        /**
         * Fills the caption first, then the image, then the sender details. Loading an image from
         * the service's own host attaches the logged-in user's session token.
         */
        public void bind(final ChatMessage message, boolean isOwnMessage, final OnItemClickListener onItemClickListener) {
            int userNameMessageColor = isOwnMessage ? R.color.white : R.color.blue_color;
            // The caption uses R.color.black_text_color on others' rows, unlike the blue used for
            // names.
            int attachmentDescriptionMessageColor = isOwnMessage ? R.color.white : R.color.black_text_color;
            int dateMessageColor = isOwnMessage ? R.color.whiteSixtyOpacity : R.color.grayChatDateTextColor;

            mAttachmentView.setVisibility(View.VISIBLE);
            mAttachmentView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(message);
                }
            });

            mAttachmentDescription.setText(message.getText());
            mAttachmentDescription.setTextColor(UiUtils.getColor(Application.getInstance().getBaseContext(),
                    attachmentDescriptionMessageColor));
            LinkifyCompat.addLinks(mAttachmentDescription, Linkify.WEB_URLS);
            // The caption is hidden when it is empty or equals "attachment" in any letter case.
            // For example, "Attachment" hides it while "Attachment from lab" shows it.
            if (TextUtils.isEmpty(message.getText()) || message.getText().equalsIgnoreCase("attachment")) {
                mAttachmentDescription.setVisibility(View.GONE);
            } else {
                mAttachmentDescription.setVisibility(View.VISIBLE);
            }

            final FileAttachment fileAttachment = ((FileAttachment) message.getAttachment().getAttachmentBody());
            // Only a non-null URL starts an image load.
            if (fileAttachment.getUrl() != null) {
                HashMap<String, String> mHeaders = new HashMap<>();
                // Read for every non-null URL, but sent only when isServiceUrl matches.
                final String sessionToken =
                        Application.getInstance().getAuthenticatedUser().getResult().getSessionToken();
                try {
                    // fromHttpUrl throws IllegalArgumentException for a string that is not an HTTP
                    // or HTTPS URL, which lands in the catch below.
                    UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(fileAttachment.getUrl());
                    UriComponents uriComponents = uriComponentsBuilder.build();
                    // The SessionToken header is added only for the host and scheme of
                    // MedService.IMAGE_URL, so requests to any other host go without it.
                    if (isServiceUrl(uriComponents)) {
                        mHeaders.put("SessionToken", sessionToken);
                    }
                    // The URL is percent-encoded through UriComponents.encode() before it is
                    // handed to the loader with the headers.
                    mImage.loadImage(uriComponents.encode().toString(), mHeaders, R.drawable.image);
                } catch (Exception e) {
                    // Any failure while parsing or starting the load is logged, and the generic
                    // image drawable is shown through Glide instead.
                    Timber.e(e);
                    Glide.with(mImage)
                            .load(ContextCompat.getDrawable(mImage.getContext(), R.drawable.image))
                            .into(mImage);
                }
            }

            mUserName.setText(TextUtils.isEmpty(message.getFullName()) ? "" : message.getFullName());

            mUserName.setTextColor(UiUtils.getColor(Application.getInstance().getBaseContext(), userNameMessageColor));
            mDate.setText(Utils.getDateDiffByNow(message.getDateCreated()));
            mDate.setTextColor(UiUtils.getColor(Application.getInstance().getBaseContext(), dateMessageColor));
            mPhoto.loadImage(MedService.IMAGE_URL + message.getMilatecUserId());
        }

        /**
         * Matches on host and scheme only, both ignoring case; port and path are not compared.
         * Example: when IMAGE_URL uses https, an https URL naming the same host in upper case
         * matches, while that host over http does not. IMAGE_URL is parsed again on every call.
         */
        private static boolean isServiceUrl(UriComponents uri) {
            UriComponents service = UriComponentsBuilder.fromHttpUrl(MedService.IMAGE_URL).build();
            return uri.getHost() != null
                    && uri.getHost().equalsIgnoreCase(service.getHost())
                    && uri.getScheme() != null
                    && uri.getScheme().equalsIgnoreCase(service.getScheme());
        }
    }

    /**
     * Receives the message whose attachment area was tapped. Plain text and system rows never call
     * it.
     */
    public interface OnItemClickListener {
        void onItemClick(ChatMessage message);
    }
}
