/*
 * Lists what IndexHomePresenter can reach of the home screen; IndexHomeFragment implements it and
 * passes itself to the presenter's constructor. There, getPagerFragmentManager returns the child
 * fragment manager, and every view getter but getTabLayout returns null after onDestroyView.
 */
package com.calleno.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calleno.shoppingguide.ui.widget.DragFloatView;
import com.calleno.shoppingguide.ui.widget.HackyViewPager;
import com.calleno.shoppingguide.ui.widget.MyGridView;
import com.calleno.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeViews {
    MyGridView getGridView();

    Activity getHostActivity();

    FragmentManager getPagerFragmentManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    TextView getTitleSearchDesc();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    LinearLayout getFloatCloseLayout();

    View getCutLineIndicator();

}
