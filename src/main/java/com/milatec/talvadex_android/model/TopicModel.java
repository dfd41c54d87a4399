/*
 * A topic read from JSON with a bindable bookmark flag. setBookmark changes the field and notifies
 * data binding through BR.bookmark, so views bound to isBookmark refresh without rebuilding the
 * topic. getTagsToString builds display text from the tag list and is marked @JsonIgnore so it is
 * not written out as a property.
 */
package com.milatec.talvadex_android.model;

import androidx.databinding.BaseObservable;

import com.milatec.talvadex_android.BR;
import androidx.databinding.Bindable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A health topic (article) with its tags and whether the user has bookmarked it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicModel extends BaseObservable implements Serializable {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("Title")
    private String title;

    @JsonProperty("Content")
    private String content;

    @JsonProperty("Image")
    private String image;

    @JsonProperty("Tags")
    private List<TagModel> tags;

    @JsonProperty("Bookmark")
    private boolean bookmark;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    @Bindable
    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
        // Without this notification, a bound bookmark icon would keep its old state after a
        // toggle.
        notifyPropertyChanged(BR.bookmark);
    }

    /**
     * Tag names joined with ", "; "" when there are none.
     */
    @JsonIgnore
    public String getTagsToString() {
        StringBuilder text = new StringBuilder();
        if (tags != null) {
            for (TagModel tag : tags) {
                // Null tags and tags without a name are skipped, so the tags A, null and B give
                // "A, B" with no doubled separator.
                if (tag == null || tag.getName() == null) continue;
                // The separator goes only before the second and later names, so there is never a
                // leading or trailing ", ".
                if (text.length() > 0) text.append(", ");
                text.append(tag.getName());
            }
        }
        return text.toString();
    }
}
