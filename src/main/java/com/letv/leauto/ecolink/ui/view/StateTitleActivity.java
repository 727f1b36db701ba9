package com.letv.leauto.ecolink.ui.view;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that show the state title bar; its views are bound by
 * StateTitleActivity$$ViewBinder before the subclass's own.
 */
public class StateTitleActivity extends FragmentActivity {
}
