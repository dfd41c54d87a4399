/*
 * Holds a user's relationship lists, split into the Friends and Providers arrays read from JSON,
 * and derives filtered views from them. Each filtering method builds a fresh list on every call
 * and leaves the stored lists unchanged. The filters read Status and the part users through
 * UserFriendModel.
 */
package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserFriendsModel implements Serializable {

  @JsonProperty("$id")
  private String mId;

  @JsonProperty("Friends")
  private ArrayList<UserFriendModel> mFriends;

  @JsonProperty("Providers")
  private ArrayList<UserFriendModel> mProviders;

  public ArrayList<UserFriendModel> getProviders() {
    return mProviders;
  }

  public void setProviders(ArrayList<UserFriendModel> Providers) {
    mProviders = Providers;
  }

  public String getId() {
    return mId;
  }

  public void setId(String Id) {
    mId = Id;
  }

  public ArrayList<UserFriendModel> getFriends() {
    return mFriends;
  }

  public void setFriends(ArrayList<UserFriendModel> Friends) {
    mFriends = Friends;
  }

  /**
   * Keeps pending relationships whose left part is someone else, taken from both Friends and
   * Providers in that order. A null list or a null left part throws.
   */
  public ArrayList<UserFriendModel> getWaitingFriends(int currentUserId) {
    ArrayList<UserFriendModel> model = new ArrayList<>();
    for (UserFriendModel friend : mFriends) {
      if (friend.getLeftPart().getUserId() != currentUserId && friend.getStatus() == UserFriendModel.STATUS_PENDING) model.add(friend);
    }
    for (UserFriendModel friend : mProviders) {
      if (friend.getLeftPart().getUserId() != currentUserId && friend.getStatus() == UserFriendModel.STATUS_PENDING) model.add(friend);
    }
    return model;
  }

  /**
   * Returns the approved relationship objects from Friends only, without scanning Providers. A
   * null Friends list throws.
   */
  public ArrayList<UserFriendModel> getApprovedFriends() {
    ArrayList<UserFriendModel> model = new ArrayList<>();
    for (UserFriendModel friend : mFriends) {
      if (friend.getStatus() == UserFriendModel.STATUS_APPROVED) model.add(friend);
    }
    return model;
  }

  /**
   * Applies the same approved filter as above, but maps each entry to the other user through
   * getFriend. The result can hold null when the chosen side is missing.
   */
  public ArrayList<UserModel> getApprovedFriends(int currentUserId) {
    ArrayList<UserModel> model = new ArrayList<>();
    for (UserFriendModel friend : mFriends) {
      if (friend.getStatus() == UserFriendModel.STATUS_APPROVED) {
        model.add(friend.getFriend(currentUserId));
      }
    }
    return model;
  }
}
