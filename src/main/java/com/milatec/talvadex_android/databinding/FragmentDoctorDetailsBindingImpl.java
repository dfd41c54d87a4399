/*
 * Binds a doctor detail page model and a details fragment to the views of one screen, keeping the
 * texts, photo, section visibilities and floating action button states in step with the model's
 * observable properties. Setters store a variable, set a bit in mDirtyFlags and ask the data
 * binding library for a rebind, while observed property changes arrive through onFieldChange and
 * set one bit per property. executeBindings later takes and clears those bits under the lock,
 * reads only the properties whose bits are set, derives visibility and enabled values from them,
 * and pushes those values to the views. Clicks on ten views go through shared listener objects
 * into _internalCallbackOnClick, which reads the current fragment and item at click time and
 * forwards the click to a fragment handler.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class FragmentDoctorDetailsBindingImpl extends FragmentDoctorDetailsBinding
    implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

  /**
   * No included layouts need resolving while the view tree is mapped.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout view ids to fixed slots 24 to 41 of the 42-slot bindings array, after slots 0 to
    // 23 used by tagged views. The constructor casts rely on these slot numbers, so changing a
    // slot here without changing the matching cast hands the wrong view to a field.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.imageView4, 24);
    sViewsWithIds.put(R.id.toolbar, 25);
    sViewsWithIds.put(R.id.profileLayout, 26);
    sViewsWithIds.put(R.id.infoPanel, 27);
    sViewsWithIds.put(R.id.name_box, 28);
    sViewsWithIds.put(R.id.icon, 29);
    sViewsWithIds.put(R.id.expiredIn, 30);
    sViewsWithIds.put(R.id.imageView11, 31);
    sViewsWithIds.put(R.id.specialtyBox, 32);
    sViewsWithIds.put(R.id.specialityTitle, 33);
    sViewsWithIds.put(R.id.specialityIcon, 34);
    sViewsWithIds.put(R.id.biographyBox, 35);
    sViewsWithIds.put(R.id.biographyTitle, 36);
    sViewsWithIds.put(R.id.biographyIcon, 37);
    sViewsWithIds.put(R.id.languageBox, 38);
    sViewsWithIds.put(R.id.languageTitle, 39);
    sViewsWithIds.put(R.id.frameLayout, 40);
    sViewsWithIds.put(R.id.iconAddToList, 41);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView13;
  @NonNull
  private final com.github.clans.fab.FloatingActionButton mboundView17;
  @NonNull
  private final com.github.clans.fab.FloatingActionButton mboundView18;
  @NonNull
  private final com.github.clans.fab.FloatingActionButton mboundView19;
  @NonNull
  private final com.github.clans.fab.FloatingActionButton mboundView20;
  @NonNull
  private final android.widget.FrameLayout mboundView21;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView23;
  @NonNull
  private final android.widget.FrameLayout mboundView7;
  @NonNull
  private final android.widget.RelativeLayout mboundView8;
  /**
   * Bit 0x1 is the item, 0x2 the fragment, 0x8 through 0x10000 one observed item property each,
   * and 0x20000 a full refresh. Bits from 0x40000 upward are set only on the local copy inside
   * executeBindings. The field starts with every bit set, and the constructor then replaces that
   * with the full-refresh bit. Every read and write holds synchronized(this).
   */
  private long mDirtyFlags = -1;
  // listeners
  private final android.view.View.OnClickListener mCallback67;

  private final android.view.View.OnClickListener mCallback62;

  private final android.view.View.OnClickListener mCallback68;
  private final android.view.View.OnClickListener mCallback63;

  private final android.view.View.OnClickListener mCallback69;
  private final android.view.View.OnClickListener mCallback65;
  private final android.view.View.OnClickListener mCallback64;

  private final android.view.View.OnClickListener mCallback60;
  private final android.view.View.OnClickListener mCallback66;

  private final android.view.View.OnClickListener mCallback61;

  public FragmentDoctorDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                          @NonNull android.view.View root) {
    // mapBindings walks the root view and fills a 42-slot array with the tagged views plus the
    // views listed in sViewsWithIds, each at its given slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }

  private FragmentDoctorDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                           android.view.View root,
                                           Object[] bindings) {
    // The 1 is the number of observed local fields: only the item, which setItem registers at slot
    // 0. The casts that follow hand mapped views to the base class fields in the order that
    // constructor declares them.
    super(bindingComponent, root, 1
        , (com.github.clans.fab.FloatingActionMenu) bindings[16]
        , (androidx.cardview.widget.CardView) bindings[35]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[37]
        , (android.widget.TextView) bindings[36]
        , (android.widget.FrameLayout) bindings[22]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (android.widget.TextView) bindings[30]
        , (android.widget.FrameLayout) bindings[40]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (androidx.cardview.widget.CardView) bindings[38]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[28]
        , (com.milatec.talvadex_android.views.OvalAsyncImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[26]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[32]
        , (android.widget.TextView) bindings[12]
        , (androidx.appcompat.widget.Toolbar) bindings[25]
        );
    // Clearing the tags removes the binding markers that mapBindings read, leaving each view's tag
    // free for other code.
    this.actionMenu.setTag(null);
    this.biographyDescription.setTag(null);
    this.btnAddToList.setTag(null);
    this.expirePanel.setTag(null);
    this.grantedAccessBox.setTag(null);
    this.languageDescription.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
    // mboundView11 and mboundView13 receive the string "false" as their tag instead of null. These
    // are the two views whose clicks carry ids 4 and 5, the specialty and biography expand
    // handlers.
    this.mboundView11.setTag("false");
    this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
    this.mboundView13.setTag("false");
    this.mboundView17 = (com.github.clans.fab.FloatingActionButton) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (com.github.clans.fab.FloatingActionButton) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView19 = (com.github.clans.fab.FloatingActionButton) bindings[19];
    this.mboundView19.setTag(null);
    this.mboundView20 = (com.github.clans.fab.FloatingActionButton) bindings[20];
    this.mboundView20.setTag(null);
    this.mboundView21 = (android.widget.FrameLayout) bindings[21];
    this.mboundView21.setTag(null);
    this.mboundView23 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[23];
    this.mboundView23.setTag(null);
    this.mboundView7 = (android.widget.FrameLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
    this.mboundView8.setTag(null);
    this.name.setTag(null);
    this.photo.setTag(null);
    this.proLabel.setTag(null);
    this.specialty.setTag(null);
    this.specialtyDescription.setTag(null);
    // Attaches this binding to the root view so the binding can be looked up again from that view.
    setRootTag(root);
    // listeners
    mCallback67 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 8);
    mCallback62 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
    mCallback68 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 9);
    mCallback63 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 4);
    mCallback69 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 10);
    mCallback65 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 6);
    mCallback64 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 5);
    mCallback60 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
    mCallback66 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 7);
    mCallback61 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
    // Without this first invalidation no view would receive its text, visibility or click listener
    // until some variable was set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work while any bit is set, including the fragment bit, which changes no
    // view.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (65 == variableId) {
      setItem((com.milatec.talvadex_android.model.DoctorDetailPageModel) variable);
    } else if (39 == variableId) {
      setFragment((com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment) variable);
    } else if (123 == variableId) {
      setUser((com.milatec.talvadex_android.model.users.UserModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.milatec.talvadex_android.model.DoctorDetailPageModel Item) {
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment Fragment) {
    this.mFragment = Fragment;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public void setUser(@Nullable com.milatec.talvadex_android.model.users.UserModel User) {
    this.mUser = User;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeItem((com.milatec.talvadex_android.model.DoctorDetailPageModel) object, fieldId);
    }
    return false;
  }

  // Each changed property of the item marks the dirty bit that executeBindings checks for it.
  private boolean onChangeItem(com.milatec.talvadex_android.model.DoctorDetailPageModel Item, int fieldId) {
    // Field id 0 stands for a change to every property, so it marks the whole item dirty exactly
    // as setItem does. Field ids not listed below return false and trigger no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 45) {
      // imgUrl
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 42) {
      // fullName
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 88) {
      // pro
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 26) {
      // description
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 3) {
      // addedToCareTeam
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 85) {
      // pendingConnection
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 1) {
      // accessGranted
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 110) {
      // specialty
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 10) {
      // biography
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 66) {
      // language
      synchronized (this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == 74) {
      // needRequestedRecords
      synchronized (this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == 35) {
      // fabDirect
      synchronized (this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    else if (fieldId == 34) {
      // fabChat
      synchronized (this) {
        mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    else if (fieldId == 36) {
      // fabPhone
      synchronized (this) {
        mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing the flags in one locked step means a change that arrives while the
      // views are being updated sets a fresh bit and gets its own pass, instead of being wiped
      // out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copies keep a setter on another thread from mixing two items within one pass.
    com.milatec.talvadex_android.model.DoctorDetailPageModel item = mItem;
    com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;
    // These defaults stay in place when their block is skipped. The view updates below use the
    // same masks as the blocks that compute their values, so a default is never written to a view.
    boolean itemFabDirectNotEmpty = false;
    java.lang.Boolean itemPro = null;
    boolean itemPro1 = false;
    int itemProViewVISIBLEViewGONE = 0;
    java.lang.String itemImgUrl = null;
    java.lang.String itemDescription = null;
    boolean itemAddedToCareTeam = false;
    int itemAddedToCareTeamViewGONEViewVISIBLE = 0;
    boolean itemFabPhoneNotEmpty = false;
    java.lang.String itemFullName = null;
    java.lang.String itemLanguage = null;
    int itemLanguageEmptyViewGONEViewVISIBLE = 0;
    int itemAccessGrantedViewVISIBLEViewGONE = 0;
    int itemAccessGrantedViewGONEViewVISIBLE = 0;
    java.lang.String itemBiography = null;
    java.lang.String itemSpecialty = null;
    boolean itemFabChatNotEmpty = false;

    // 0x3fff9 covers the item bit, every property bit and the full-refresh bit, but not the
    // fragment bit 0x2. A pass caused only by setFragment reads nothing from the item.
    if ((dirtyFlags & 0x3fff9L) != 0) {
      // Each mask is the OR of the full-refresh bit, the item bit and the property bits that the
      // value depends on. For example, 0x24001 is 0x20000 | 0x4000 (fabDirect) | 0x1.
      if ((dirtyFlags & 0x24001L) != 0) {
        java.lang.String itemFabDirect = null;
        if (item != null) {
          // read item.fabDirect
          itemFabDirect = item.getFabDirect();
        }
        // A null string counts as not empty here: null gives isEmpty false and so NotEmpty true.
        // Only "" turns this flag off.
        boolean itemFabDirectIsEmpty = (itemFabDirect != null) ? itemFabDirect.isEmpty() : false;
        itemFabDirectNotEmpty = !itemFabDirectIsEmpty;
      }
      if ((dirtyFlags & 0x20021L) != 0) {
        if (item != null) {
          // read item.pro
          itemPro = item.getPro();
        }
        // safeUnbox turns a null Boolean into false, so a missing pro value hides proLabel.
        itemPro1 = androidx.databinding.ViewDataBinding.safeUnbox(itemPro);
        if ((dirtyFlags & 0x20021L) != 0) {
          if (itemPro1) {
            // The branch bits go only on the local copy. Further down, the code tests only
            // 0x8000000, 0x80000000, 0x80000 and 0x2000000000, to decide whether the right side of
            // an && must be read.
            dirtyFlags |= 0x2000000L;
          }
          else {
            dirtyFlags |= 0x1000000L;
          }
        }
        itemProViewVISIBLEViewGONE = (itemPro1) ? (View.VISIBLE) : (View.GONE);
      }
      if ((dirtyFlags & 0x20009L) != 0) {
        if (item != null) {
          // read item.imgUrl
          itemImgUrl = item.getImgUrl();
        }
      }
      if ((dirtyFlags & 0x20041L) != 0) {
        if (item != null) {
          // read item.description
          itemDescription = item.getDescription();
        }
      }
      // 0x221a1 is 0x20000 | 0x2000 | 0x100 | 0x80 | 0x20 | 0x1. addedToCareTeam is re-read
      // whenever pro, pendingConnection or needRequestedRecords changes, because it is the left
      // side of every && built from them.
      if ((dirtyFlags & 0x221a1L) != 0) {
        java.lang.Boolean itemAddedToCareTeamBoxed = null;
        if (item != null) {
          // read item.addedToCareTeam
          itemAddedToCareTeamBoxed = item.getAddedToCareTeam();
        }
        itemAddedToCareTeam = androidx.databinding.ViewDataBinding.safeUnbox(itemAddedToCareTeamBoxed);
        // Setting 0x8000000 when addedToCareTeam is true signals that pro is needed for
        // addedToCareTeam && pro.
        if ((dirtyFlags & 0x201a1L) != 0) {
          if (itemAddedToCareTeam) {
            dirtyFlags |= 0x8000000L;
          }
          else {
            dirtyFlags |= 0x4000000L;
          }
        }
        // Setting 0x80000000 when addedToCareTeam is true signals that needRequestedRecords is
        // needed for the records button tint.
        if ((dirtyFlags & 0x22081L) != 0) {
          if (itemAddedToCareTeam) {
            dirtyFlags |= 0x80000000L;
          }
          else {
            dirtyFlags |= 0x40000000L;
          }
        }
        if ((dirtyFlags & 0x20081L) != 0) {
          if (itemAddedToCareTeam) {
            dirtyFlags |= 0x800000000L;
          }
          else {
            dirtyFlags |= 0x400000000L;
          }
        }
        // The add-to-list button is hidden once the doctor is on the care team and shown
        // otherwise, including when the item is null.
        itemAddedToCareTeamViewGONEViewVISIBLE = (itemAddedToCareTeam) ? (View.GONE) : (View.VISIBLE);
      }
      if ((dirtyFlags & 0x30001L) != 0) {
        java.lang.String itemFabPhone = null;
        if (item != null) {
          // read item.fabPhone
          itemFabPhone = item.getFabPhone();
        }
        boolean itemFabPhoneIsEmpty = (itemFabPhone != null) ? itemFabPhone.isEmpty() : false;
        itemFabPhoneNotEmpty = !itemFabPhoneIsEmpty;
      }
      if ((dirtyFlags & 0x20011L) != 0) {
        if (item != null) {
          // read item.fullName
          itemFullName = item.getFullName();
        }
      }
      if ((dirtyFlags & 0x21001L) != 0) {
        if (item != null) {
          // read item.language
          itemLanguage = item.getLanguage();
        }
        // A null language leaves languageDescription visible with no text. Only an empty string
        // hides it.
        boolean itemLanguageIsEmpty = (itemLanguage != null) ? itemLanguage.isEmpty() : false;
        if ((dirtyFlags & 0x21001L) != 0) {
          if (itemLanguageIsEmpty) {
            dirtyFlags |= 0x20000000L;
          }
          else {
            dirtyFlags |= 0x10000000L;
          }
        }
        itemLanguageEmptyViewGONEViewVISIBLE = (itemLanguageIsEmpty) ? (View.GONE) : (View.VISIBLE);
      }
      if ((dirtyFlags & 0x20201L) != 0) {
        java.lang.Boolean itemAccessGrantedBoxed = null;
        if (item != null) {
          // read item.accessGranted
          itemAccessGrantedBoxed = item.getAccessGranted();
        }
        // One flag drives two opposite visibilities: when access is granted, expirePanel is shown
        // and mboundView7 is hidden, and the reverse when it is not.
        boolean itemAccessGranted = androidx.databinding.ViewDataBinding.safeUnbox(itemAccessGrantedBoxed);
        if ((dirtyFlags & 0x20201L) != 0) {
          if (itemAccessGranted) {
            dirtyFlags |= 0x200000L;
            dirtyFlags |= 0x8000000000L;
          }
          else {
            dirtyFlags |= 0x100000L;
            dirtyFlags |= 0x4000000000L;
          }
        }
        itemAccessGrantedViewVISIBLEViewGONE = (itemAccessGranted) ? (View.VISIBLE) : (View.GONE);
        itemAccessGrantedViewGONEViewVISIBLE = (itemAccessGranted) ? (View.GONE) : (View.VISIBLE);
      }
      if ((dirtyFlags & 0x20801L) != 0) {
        if (item != null) {
          // read item.biography
          itemBiography = item.getBiography();
        }
      }
      if ((dirtyFlags & 0x20401L) != 0) {
        if (item != null) {
          // read item.specialty
          itemSpecialty = item.getSpecialty();
        }
      }
      if ((dirtyFlags & 0x28001L) != 0) {
        java.lang.String itemFabChat = null;
        if (item != null) {
          // read item.fabChat
          itemFabChat = item.getFabChat();
        }
        boolean itemFabChatIsEmpty = (itemFabChat != null) ? itemFabChat.isEmpty() : false;
        itemFabChatNotEmpty = !itemFabChatIsEmpty;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x8000000L) != 0) {
      if (item != null) {
        // read item.pro
        itemPro = item.getPro();
      }
      itemPro1 = androidx.databinding.ViewDataBinding.safeUnbox(itemPro);
      if ((dirtyFlags & 0x20021L) != 0) {
        if (itemPro1) {
          dirtyFlags |= 0x2000000L;
        }
        else {
          dirtyFlags |= 0x1000000L;
        }
      }
    }
    boolean itemNeedRequestedRecords = false;
    // needRequestedRecords is read only after addedToCareTeam was found true under 0x22081. When
    // addedToCareTeam is false the && is false anyway, and the default false is used.
    if ((dirtyFlags & 0x80000000L) != 0) {
      java.lang.Boolean itemNeedRequestedRecordsBoxed = null;
      if (item != null) {
        // read item.needRequestedRecords
        itemNeedRequestedRecordsBoxed = item.getNeedRequestedRecords();
      }
      itemNeedRequestedRecords = androidx.databinding.ViewDataBinding.safeUnbox(itemNeedRequestedRecordsBoxed);
    }
    // item.addedToCareTeam && item.pro
    boolean itemAddedToCareTeamAndPro = false;
    // Uses the short-circuit form of addedToCareTeam && pro. A true result sets 0x80000 and
    // 0x2000000000, and only those bits let pendingConnection be read below.
    if ((dirtyFlags & 0x201a1L) != 0) {
      itemAddedToCareTeamAndPro = (itemAddedToCareTeam) ? (itemPro1) : (false);
      if ((dirtyFlags & 0x201a1L) != 0) {
        if (itemAddedToCareTeamAndPro) {
          dirtyFlags |= 0x80000L;
          dirtyFlags |= 0x2000000000L;
        }
        else {
          dirtyFlags |= 0x40000L;
          dirtyFlags |= 0x1000000000L;
        }
      }
    }
    // item.addedToCareTeam && item.needRequestedRecords
    boolean itemAddedToCareTeamAndNeedRequestedRecords = false;
    // This result sets the tint of the records button mboundView17.
    if ((dirtyFlags & 0x22081L) != 0) {
      itemAddedToCareTeamAndNeedRequestedRecords = (itemAddedToCareTeam) ? (itemNeedRequestedRecords) : (false);
    }
    boolean itemPendingConnection = false;
    boolean notItemPendingConnection = false;
    // 0x2000080000 is 0x2000000000 | 0x80000. Both bits are set together and only when
    // addedToCareTeam && pro is true, so pendingConnection is read only then.
    if ((dirtyFlags & 0x2000080000L) != 0) {
      java.lang.Boolean itemPendingConnectionBoxed = null;
      if (item != null) {
        // read item.pendingConnection
        itemPendingConnectionBoxed = item.getPendingConnection();
      }
      itemPendingConnection = androidx.databinding.ViewDataBinding.safeUnbox(itemPendingConnectionBoxed);
      if ((dirtyFlags & 0x80000L) != 0) {
        notItemPendingConnection = !(itemPendingConnection);
      }
    }
    int grantedAccessBoxVisibility = 0;
    int pendingConnectionVisibility = 0;
    if ((dirtyFlags & 0x201a1L) != 0) {
      // Worked case: added true, pro true and pending false give showGrantedAccess true, so
      // grantedAccessBox is VISIBLE and mboundView21 is GONE. When pending is true the two swap.
      // When added or pro is false, both are GONE.
      boolean showGrantedAccess = (itemAddedToCareTeamAndPro) ? (notItemPendingConnection) : (false);
      boolean showPendingConnection = (itemAddedToCareTeamAndPro) ? (itemPendingConnection) : (false);
      if ((dirtyFlags & 0x201a1L) != 0) {
        if (showGrantedAccess) {
          dirtyFlags |= 0x200000000L;
        }
        else {
          dirtyFlags |= 0x100000000L;
        }
      }
      if ((dirtyFlags & 0x201a1L) != 0) {
        if (showPendingConnection) {
          dirtyFlags |= 0x800000L;
        }
        else {
          dirtyFlags |= 0x400000L;
        }
      }
      grantedAccessBoxVisibility = (showGrantedAccess) ? (View.VISIBLE) : (View.GONE);
      pendingConnectionVisibility = (showPendingConnection) ? (View.VISIBLE) : (View.GONE);
    }
    // Runs only on the first bind or after invalidateAll. It attaches the ten click listeners and
    // sets the fixed tints and icons, none of which depend on the item.
    if ((dirtyFlags & 0x20000L) != 0) {
      com.milatec.talvadex_android.helpers.DataBindingAdapters.setMenuIconTint(this.actionMenu, getColorFromResource(this.actionMenu, R.color.black_text_color));
      this.mboundView1.setOnClickListener(mCallback60);
      this.mboundView10.setOnClickListener(mCallback62);
      this.mboundView11.setOnClickListener(mCallback63);
      this.mboundView13.setOnClickListener(mCallback64);
      this.mboundView17.setOnClickListener(mCallback65);
      this.mboundView18.setOnClickListener(mCallback66);
      this.mboundView19.setOnClickListener(mCallback67);
      // The chat and phone buttons get their icon here with a null flag. Their enabled state comes
      // from fabChat and fabPhone in the blocks below.
      com.milatec.talvadex_android.helpers.DataBindingAdapters.setFabIconTint(this.mboundView19, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView19.getContext(), R.drawable.ic_message_active_icon), (java.lang.Boolean) null);
      this.mboundView20.setOnClickListener(mCallback68);
      com.milatec.talvadex_android.helpers.DataBindingAdapters.setFabIconTint(this.mboundView20, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView20.getContext(), R.drawable.button_call_gray), (java.lang.Boolean) null);
      this.mboundView23.setOnClickListener(mCallback69);
      this.mboundView8.setOnClickListener(mCallback61);
    }
    if ((dirtyFlags & 0x20801L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.biographyDescription, itemBiography);
    }
    if ((dirtyFlags & 0x20081L) != 0) {
      // The add-to-list button visibility is updated only when addedToCareTeam, the item or the
      // full-refresh bit is dirty.
      this.btnAddToList.setVisibility(itemAddedToCareTeamViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x20201L) != 0) {
      this.expirePanel.setVisibility(itemAccessGrantedViewVISIBLEViewGONE);
      this.mboundView7.setVisibility(itemAccessGrantedViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x201a1L) != 0) {
      // grantedAccessBox and mboundView21 share the 0x201a1 mask because both come from the same
      // added, pro and pending values.
      this.grantedAccessBox.setVisibility(grantedAccessBoxVisibility);
      this.mboundView21.setVisibility(pendingConnectionVisibility);
    }
    if ((dirtyFlags & 0x21001L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageDescription, itemLanguage);
      this.languageDescription.setVisibility(itemLanguageEmptyViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x22081L) != 0) {
      // The records button icon is tinted from addedToCareTeam && needRequestedRecords, and is
      // redone when either value or the item changes.
      com.milatec.talvadex_android.helpers.DataBindingAdapters.setFabIconTint(this.mboundView17, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView17.getContext(), R.drawable.ic_records_nonactive_icon), itemAddedToCareTeamAndNeedRequestedRecords);
    }
    if ((dirtyFlags & 0x24001L) != 0) {
      com.milatec.talvadex_android.helpers.DataBindingAdapters.setFabIconTint(this.mboundView18, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView18.getContext(), R.drawable.ic_secure_email_icon), itemFabDirectNotEmpty);
    }
    if ((dirtyFlags & 0x28001L) != 0) {
      // The chat button is enabled unless fabChat is the empty string; a null value leaves it
      // enabled.
      this.mboundView19.setEnabled(itemFabChatNotEmpty);
    }
    if ((dirtyFlags & 0x30001L) != 0) {
      // The phone button follows the same rule as the chat button, using fabPhone.
      this.mboundView20.setEnabled(itemFabPhoneNotEmpty);
    }
    if ((dirtyFlags & 0x20011L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemFullName);
    }
    if ((dirtyFlags & 0x20009L) != 0) {
      // The photo reloads whenever imgUrl or the item changes, including to null.
      com.milatec.talvadex_android.helpers.DataBindingAdapters.setOvalLoadImageReload(this.photo, itemImgUrl);
    }
    if ((dirtyFlags & 0x20021L) != 0) {
      this.proLabel.setVisibility(itemProViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x20041L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialty, itemDescription);
    }
    if ((dirtyFlags & 0x20401L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialtyDescription, itemSpecialty);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          // Id 1 comes from mboundView1 and acts as the back action of the hosting activity.
          fragment.requireActivity().onBackPressed();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          // Id 2 comes from mboundView8.
          fragment.onGrantAccessClicked();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          // Id 3 comes from mboundView10.
          fragment.onAccessGrantedDetailsClicked();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          // Id 4 comes from mboundView11. It passes the clicked view together with the specialty
          // icon and description, so the fragment can toggle that section. Id 5 does the same for
          // the biography views.
          fragment.onExpandIconClick(callbackArg_0, specialityIcon, specialtyDescription);
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          fragment.onExpandIconClick(callbackArg_0, biographyIcon, biographyDescription);
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // item
        com.milatec.talvadex_android.model.DoctorDetailPageModel item = mItem;
        // fragment
        com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          // Ids 6 and 7 pass mItem even when it is null; only the fragment is checked. Both also
          // pass the action menu.
          fragment.onRequestRecordsClicked(actionMenu, item);
        }
        break;
      }
      case 7: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // item
        com.milatec.talvadex_android.model.DoctorDetailPageModel item = mItem;
        // fragment
        com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          fragment.onFabDirectClicked(actionMenu, item);
        }
        break;
      }
      case 8: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // item.fabChat
        java.lang.String itemFabChat = null;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.milatec.talvadex_android.model.DoctorDetailPageModel item = mItem;
        // fragment
        com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // Ids 8 and 9 require both the fragment and the item to be non-null. They read fabChat or
        // fabPhone at click time rather than using the value last bound, so a change that has not
        // been bound yet still reaches the fragment.
        if (fragmentJavaLangObjectNull) {
          if (itemJavaLangObjectNull) {
            // read item.fabChat
            itemFabChat = item.getFabChat();

            fragment.onFabChatClicked(actionMenu, itemFabChat);
          }
        }
        break;
      }
      case 9: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // item.fabPhone
        java.lang.String itemFabPhone = null;
        // item
        com.milatec.talvadex_android.model.DoctorDetailPageModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        itemJavaLangObjectNull = (item) != (null);
        if (fragmentJavaLangObjectNull) {
          if (itemJavaLangObjectNull) {
            // read item.fabPhone
            itemFabPhone = item.getFabPhone();

            fragment.onFabPhoneClicked(actionMenu, itemFabPhone);
          }
        }
        break;
      }
      case 10: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          // Id 10 comes from mboundView23.
          fragment.onAddToListClicked();
        }
        break;
      }
    }
  }
}
