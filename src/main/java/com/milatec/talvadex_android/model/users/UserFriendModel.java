/*
 * Describes one relationship between two users, a left part and a right part. Each part is tagged
 * with a part type, consumer or provider, and the pair shares one status: pending, approved or
 * rejected. Fields are filled from JSON keys mapped one by one, and the class also extends
 * FeedItem. getFriend decides which side is the other user, relative to the caller's id.
 */
package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.patient_posts.FeedItem;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserFriendModel extends FeedItem implements Serializable {

  /**
   * Values expected in LeftPartType and RightPartType.
   */
  public static final int PART_TYPE_CONSUMER = 0;
  public static final int PART_TYPE_PROVIDER = 1;

  /**
   * Values expected in Status; UserFriendsModel filters on PENDING and APPROVED.
   */
  public static final int STATUS_PENDING = 0;
  public static final int STATUS_APPROVED = 1;
  public static final int STATUS_REJECTED = 2;

  /**
   * Holds the JSON $id key, a string kept separate from the numeric RelationshipId.
   */
  @JsonProperty("$id")
  private String mId;

  @JsonProperty("Status")
  private int mStatus;

  @JsonProperty("RelationshipId")
  private int mRelationshipId;

  @JsonProperty("LeftPart")
  private UserModel mLeftPart;

  @JsonProperty("LeftPartType")
  private int mLeftPartType;

  @JsonProperty("RightPart")
  private UserModel mRightPart;

  @JsonProperty("RightPartType")
  private int mRightPartType;

  @JsonProperty("RequestMessage")
  private String mRequestMessage;

  public int getStatus() {
    return mStatus;
  }

  public void setStatus(int status) {
    mStatus = status;
  }

  public String getmId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public int getRelationshipId() {
    return mRelationshipId;
  }

  public void setRelationshipId(int RelationshipId) {
    mRelationshipId = RelationshipId;
  }

  public UserModel getLeftPart() {
    return mLeftPart;
  }

  public void setLeftPart(UserModel LeftPart) {
    mLeftPart = LeftPart;
  }

  public int getLeftPartType() {
    return mLeftPartType;
  }

  public void setLeftPartType(int LeftPartType) {
    mLeftPartType = LeftPartType;
  }

  public UserModel getRightPart() {
    return mRightPart;
  }

  public void setRightPart(UserModel RightPart) {
    mRightPart = RightPart;
  }

  public int getRightPartType() {
    return mRightPartType;
  }

  public void setRightPartType(int RightPartType) {
    mRightPartType = RightPartType;
  }

  public String getRequestMessage() {
    return mRequestMessage;
  }

  public void setRequestMessage(String RequestMessage) {
    mRequestMessage = RequestMessage;
  }

  /**
   * Returns the right part when the left part is missing or is the current user, and otherwise the
   * left part. For example, with left id 5 and right id 9, caller 5 gets user 9 and caller 9 gets
   * user 5. Caller 7 also gets user 5, because only the left side is compared.
   */
  public UserModel getFriend(int currentUserId) {
    return (mLeftPart == null || mLeftPart.getUserId() == currentUserId) ? mRightPart : mLeftPart;
  }
}
