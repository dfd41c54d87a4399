/*
 * Binds the chat list screen's views to four values: loading, noDoctors, noMessages and the
 * fragment that receives button clicks. Each setter stores its value, ORs a bit into mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later snapshots and clears those
 * bits and rewrites only the views whose inputs changed. Bits 0x1, 0x2, 0x4 and 0x8 stand for
 * loading, noDoctors, fragment and noMessages, and 0x10 for a full refresh. Both click listeners
 * route into _internalCallbackOnClick, which reads the current fragment at click time.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.ChatListFragment;

public class ChatListFragmentBindingImpl extends ChatListFragmentBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // These six ids fill slots 8 to 13 of the 14-slot bindings array. Slots 0 to 7 are found by
    // mapBindings from the layout's binding tags, which is why those views have their tags cleared
    // in the constructor.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.search, 8);
    sViewsWithIds.put(R.id.bgImage, 9);
    sViewsWithIds.put(R.id.ipad, 10);
    sViewsWithIds.put(R.id.image3, 11);
    sViewsWithIds.put(R.id.patient, 12);
    sViewsWithIds.put(R.id.list, 13);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * Slot 5 holds this view; it has no public field and receives either the connect_now or the
   * chat_now string.
   */
  @NonNull
  private final android.widget.TextView mboundView5;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback15;
  /**
   * mCallback15 and mCallback16 are created once in the constructor with source ids 1 and 2. The
   * id tells _internalCallbackOnClick which button was pressed.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback16;

  public ChatListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills a 14-element array, using sViewsWithIds for the slots
    // that are found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ChatListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no bound value is registered for property-change callbacks, so onFieldChange has
    // nothing to handle.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[9]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[10]
      , (androidx.recyclerview.widget.RecyclerView) bindings[13]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.EditText) bindings[8]
      , (androidx.cardview.widget.CardView) bindings[1]
      , (com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[6]
      , (android.widget.TextView) bindings[3]
      );
    // Tags are cleared once the views are mapped, which frees them for other use. The root instead
    // gets setRootTag so that bind() can find this binding from the view.
    this.connectNowBtn.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.newChatBtn.setTag(null);
    this.noMessageLayout.setTag(null);
    this.searchCard.setTag(null);
    this.swipeContainer.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    // listeners
    mCallback15 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
    mCallback16 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
    // This sets the full-refresh bit, so the first executeBindings pass attaches both click
    // listeners and evaluates every expression.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the flags rather than ORing into them. 0x10 alone is enough because every
        // input mask in executeBindings (0x1b, 0x12, 0x18 and the listener check) includes it.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids match the ones each setter passes to notifyPropertyChanged. Any other id returns
    // false, so the caller knows the variable does not belong to this layout. A value of the wrong
    // type fails the cast with ClassCastException.
    if (70 == variableId) {
      setLoading((Boolean) variable);
    }
    else if (78 == variableId) {
      setNoDoctors((Boolean) variable);
    }
    else if (39 == variableId) {
      setFragment((ChatListFragment) variable);
    }
    else if (79 == variableId) {
      setNoMessages((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLoading(@Nullable Boolean Loading) {
    // The lock guards only mDirtyFlags, which executeBindings reads and clears under the same
    // lock. A bit set while a pass is running therefore survives to the next pass.
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }
  public void setNoDoctors(@Nullable Boolean NoDoctors) {
    this.mNoDoctors = NoDoctors;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }
  /**
   * Bit 0x4 appears in no mask in executeBindings, so a new fragment rewrites no view. The click
   * handlers simply read mFragment when a click arrives.
   */
  public void setFragment(@Nullable ChatListFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  public void setNoMessages(@Nullable Boolean NoMessages) {
    this.mNoMessages = NoMessages;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(79);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so every change notification is ignored and triggers no
    // rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing happen in one locked step. Setters that run afterwards set fresh bits
    // and request another pass, so their changes are not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean loading = mLoading;
    java.lang.Boolean noDoctors = mNoDoctors;
    com.milatec.talvadex_android.fragment.ChatListFragment fragment = mFragment;
    java.lang.Boolean noMessages = mNoMessages;

    java.lang.String fragmentViewmNoDoctorsRegularVsLargeTextViewAndroidStringLets_connect_to_health_professionalFragmentViewmNoDoctorsRegularVsLongTextViewAndroidStringLets_send_your_first_message = null;
    java.lang.String fragmentViewmNoDoctorsConnectViewAndroidStringConnect_nowViewAndroidStringChat_now = null;
    boolean noDoctorsLoadingComVisibience = false;
    boolean loadingNoMessagelayoutNoMessageLayoutViewmLoadingViewmNoMessages = false;
    boolean newChatBtnVisibleGoneLoggingInViewmNoDoctorsNewChatBtnVisibleGoneViewmNoDoctors = false;
    boolean loadingNoMessagelayoutNoMessageLayoutViewmLoadingViewmNoMessages1 = false;
    boolean noMessages1 = false;

    // 0x1b covers loading, noDoctors, noMessages and full refresh. safeUnbox turns a null
    // noDoctors into false, so an unset flag behaves like false.
    if ((dirtyFlags & 0x1bL) != 0) {



            // read noDoctors
            noDoctorsLoadingComVisibience = androidx.databinding.ViewDataBinding.safeUnbox(noDoctors);
        // 0x20 marks noDoctors as false. It gates the noMessages read further down.
        if((dirtyFlags & 0x1bL) != 0) {
            if(noDoctorsLoadingComVisibience
                    ) {
                        dirtyFlags |= 0x40L;
            }
            else {
                        dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x12L) != 0) {
            if(noDoctorsLoadingComVisibience) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
            }
            else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
            }
        }
        // Both branches evaluate the same conditional. noDoctors true picks
        // lets_connect_to_health_professional for text and false picks
        // lets_send_your_first_message. The next block does the same with connect_now and chat_now
        // for mboundView5.
        if((dirtyFlags & 0x12L) != 0) {
            if(noDoctorsLoadingComVisibience) {
                        // read noDoctors ? @string/lets_connect_to_health_professional : @string/lets_send_your_first_message
                        fragmentViewmNoDoctorsRegularVsLargeTextViewAndroidStringLets_connect_to_health_professionalFragmentViewmNoDoctorsRegularVsLongTextViewAndroidStringLets_send_your_first_message = ((noDoctorsLoadingComVisibience) ? (text.getResources().getString(R.string.lets_connect_to_health_professional)) : (text.getResources().getString(R.string.lets_send_your_first_message)));
            }
            else {
                        // read noDoctors ? @string/lets_connect_to_health_professional : @string/lets_send_your_first_message
                        fragmentViewmNoDoctorsRegularVsLargeTextViewAndroidStringLets_connect_to_health_professionalFragmentViewmNoDoctorsRegularVsLongTextViewAndroidStringLets_send_your_first_message = ((noDoctorsLoadingComVisibience) ? (text.getResources().getString(R.string.lets_connect_to_health_professional)) : (text.getResources().getString(R.string.lets_send_your_first_message)));
            }
        }
        if((dirtyFlags & 0x12L) != 0) {
            if(noDoctorsLoadingComVisibience) {
                        // read noDoctors ? @string/connect_now : @string/chat_now
                        fragmentViewmNoDoctorsConnectViewAndroidStringConnect_nowViewAndroidStringChat_now = ((noDoctorsLoadingComVisibience) ? (mboundView5.getResources().getString(R.string.connect_now)) : (mboundView5.getResources().getString(R.string.chat_now)));
            }
            else {
                        // read noDoctors ? @string/connect_now : @string/chat_now
                        fragmentViewmNoDoctorsConnectViewAndroidStringConnect_nowViewAndroidStringChat_now = ((noDoctorsLoadingComVisibience) ? (mboundView5.getResources().getString(R.string.connect_now)) : (mboundView5.getResources().getString(R.string.chat_now)));
            }
        }
    }
    // noMessages is read only when noDoctors is false. With noDoctors true, noMessages1 stays
    // false and is never consulted.
    if ((dirtyFlags & 0x20L) != 0) {

            // read noMessages
            noMessages1 = androidx.databinding.ViewDataBinding.safeUnbox(noMessages);
    }
    // The value passed to goneIf for noMessageLayout is (!noDoctors && !noMessages) || loading,
    // built in steps. This block computes the first part and sets 0x800 when it is false, so that
    // loading gets read below.
    if ((dirtyFlags & 0x1bL) != 0) {

            // read !noDoctors
            loadingNoMessagelayoutNoMessageLayoutViewmLoadingViewmNoMessages = !noDoctorsLoadingComVisibience;
            // read !noDoctors && !noMessages
            loadingNoMessagelayoutNoMessageLayoutViewmLoadingViewmNoMessages1 = (loadingNoMessagelayoutNoMessageLayoutViewmLoadingViewmNoMessages) && (!noMessages1);
        if((dirtyFlags & 0x1bL) != 0) {
            if(loadingNoMessagelayoutNoMessageLayoutViewmLoadingViewmNoMessages1) {
                        dirtyFlags |= 0x1000L;
            }
            else {
                        dirtyFlags |= 0x800L;
            }
        }
    }
    // Example: noDoctors null, noMessages true and loading false give bit 0x20 and noMessages1
    // true. The first part is then false, so 0x800 is set and loading reads false, and goneIf
    // receives false. With noDoctors and noMessages both false, the first part is true and loading
    // is never read.
    if ((dirtyFlags & 0x800L) != 0) {

            // read loading
            loadingNoMessagelayoutNoMessageLayoutViewmLoadingViewmNoMessages = androidx.databinding.ViewDataBinding.safeUnbox(loading);
    }

    // Loading matters only when the first part is false. The reused variable now holds the unboxed
    // loading value.
    if ((dirtyFlags & 0x1bL) != 0) {

        if((dirtyFlags & 0x1bL) != 0) {
            if(loadingNoMessagelayoutNoMessageLayoutViewmLoadingViewmNoMessages1) {
                        // read true
                        newChatBtnVisibleGoneLoggingInViewmNoDoctorsNewChatBtnVisibleGoneViewmNoDoctors = true;
            }
            else {
                        // read loading
                        newChatBtnVisibleGoneLoggingInViewmNoDoctorsNewChatBtnVisibleGoneViewmNoDoctors = loadingNoMessagelayoutNoMessageLayoutViewmLoadingViewmNoMessages;
            }
        }
    }

    // Listeners are attached only on a full refresh. They never need replacing because they read
    // mFragment at click time.
    if ((dirtyFlags & 0x10L) != 0) {

        this.connectNowBtn.setOnClickListener(mCallback15);
        this.newChatBtn.setOnClickListener(mCallback16);
    }
    // Runs when noDoctors changes or on a full refresh. goneIf receives the boxed noDoctors, which
    // may be null.
    if ((dirtyFlags & 0x12L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fragmentViewmNoDoctorsConnectViewAndroidStringConnect_nowViewAndroidStringChat_now);
        com.milatec.talvadex_android.helpers.DataBindingAdapters.goneIf(this.newChatBtn, noDoctors);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, fragmentViewmNoDoctorsRegularVsLargeTextViewAndroidStringLets_connect_to_health_professionalFragmentViewmNoDoctorsRegularVsLongTextViewAndroidStringLets_send_your_first_message);
    }
    // noMessageLayout depends on all three flags, hence the wider 0x1b mask.
    if ((dirtyFlags & 0x1bL) != 0) {

        com.milatec.talvadex_android.helpers.DataBindingAdapters.goneIf(this.noMessageLayout, newChatBtnVisibleGoneLoggingInViewmNoDoctorsNewChatBtnVisibleGoneViewmNoDoctors);
    }
    // The search card and the refresh container depend only on noMessages (0x8) or a full refresh
    // (0x10). Both receive the boxed value, which may be null.
    if ((dirtyFlags & 0x18L) != 0) {

        com.milatec.talvadex_android.helpers.DataBindingAdapters.goneIf(this.searchCard, noMessages);
        com.milatec.talvadex_android.helpers.DataBindingAdapters.goneIf(this.swipeContainer, noMessages);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId 1 comes from mCallback15 on connectNowBtn and 2 from mCallback16 on newChatBtn.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // noDoctors
        java.lang.Boolean noDoctors = mNoDoctors;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.fragment.ChatListFragment fragment = mFragment;


        // A null fragment makes the click do nothing, which covers clicks before setFragment or
        // after it was set to null. noDoctors is passed as it is and may be null.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


                // fragment.onConnectNowBtnClicked(noDoctors)
                fragment.onConnectNowBtnClicked(noDoctors);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.fragment.ChatListFragment fragment = mFragment;


        // The same null guard applies here; showNewChatActivity takes no bound values.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



                // fragment.showNewChatActivity()
                fragment.showNewChatActivity();
        }
        break;
      }
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
