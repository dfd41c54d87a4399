/*
 * Shows the welcome page that states how many health systems are available, as a bold heading line
 * above a formatted count. The count is read from PrefUtils under KEY_HEALTH_SYSTEMS_NUMBER,
 * falling back to an integer resource. A listener registered with PrefUtils in the constructor
 * rebuilds the text whenever preferences report an update. The skip link opens login, the next
 * button asks WelcomeActivity for its third fragment, and onResume fades the description in.
 */
package com.milatec.talvadex_android.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.ui.activities.LoginActivity;
import com.milatec.talvadex_android.ui.activities.WelcomeActivity;

public class WelcomeFragmentThird extends WelcomeBaseFragment {
    private Button next;
    
    private TextView mDescription;
    /**
     * The lambda is held in a field so that one fixed instance is registered with PrefUtils. It
     * can fire before any view exists, which updateHealthSystemsCount tolerates.
     */
    private PrefUtils.PrefUpdatedListner prefUpdatedListner = () -> updateHealthSystemsCount();
    
    public static WelcomeFragmentThird newInstance() {
        WelcomeFragmentThird fragment = new WelcomeFragmentThird();
        return fragment;
    }
    
    /**
     * Registration happens at construction, before onCreateView, so the listener may run while
     * mDescription is still null.
     */
    public WelcomeFragmentThird() {
        PrefUtils.addListner(prefUpdatedListner);
    }
    
    private void updateHealthSystemsCount() {
        // The method returns early until onCreateView has set mDescription, and onCreateView then
        // calls it itself.
        if (mDescription == null) return;
        
        // Posting to the TextView makes the rebuild run on the view's UI thread, whatever thread
        // the listener fires on.
        mDescription.post(() -> {
            // With no stored value the resource integer is used. For example, a stored 12 is
            // turned into the string "12" and placed into the default-text format.
            int count = PrefUtils.getInt("KEY_HEALTH_SYSTEMS_NUMBER", getResources().getInteger(R.integer.health_systems_number));
            String textBold = getResources().getString(R.string.welcome_e_2_3_part_bold);
            String textDefault = String.format(getResources().getString(
                    R.string.welcome_e_2_3_part_default),
                    String.valueOf(count)
            );

            // Create data to display in spanned TextView object
            SpannableString boldText = new SpannableString(textBold);
            
            // Style the spanned text
            boldText.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    boldText.length(),
                    0
            );
                    
            
            // The text is cleared first because the rest is appended, so repeated updates replace
            // the old text instead of adding to it.
            mDescription.setText("");
            // Append the SpannedString to TextView
            mDescription.append(boldText);
            mDescription.append("\n");
            mDescription.append(textDefault);
        });
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v;
        if (getWelcomeActivity().isDoctor()) {
            v = inflater.inflate(R.layout.welcome_fragment_third_doctor, container, false);
        } else {
            v = inflater.inflate(R.layout.welcome_fragment_third, container, false);
        }
        
        TextView skipViewButton = (TextView)v.findViewById(R.id.skip_text_view);
        skipViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            }
        });
        
        mDescription = (TextView) v.findViewById(R.id.description);
        // The text is filled here because any listener call made before this point returned
        // without drawing.
        updateHealthSystemsCount();
        
        next = (Button)v.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WelcomeActivity)getActivity()).showThirdFragment();
            }
        });
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(UiUtils.getColor(getContext(), R.color.main_color));
        }
        return v;
    }
    
    @Override
    public void onResume() {
        super.onResume();
    
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mDescription.startAnimation(animation);
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onDestroy() {
        PrefUtils.addListner(null);
        super.onDestroy();
    }
}
