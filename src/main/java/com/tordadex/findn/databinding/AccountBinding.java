package com.tordadex.findn.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the account screen (AccountActivity). AccountActivity creates it empty and fills the
 * fields one by one once every required view has been found.
 */
public class AccountBinding {

    /** Logout button (listener code 3). */
    public Button logoutButton;
    /** Change-password row (code 2). */
    public ConstraintLayout passwordLayout;
    /** Display-name row (code 1). */
    public ConstraintLayout nameLayout;
    /** The back header (code 0). */
    public ConstraintLayout backLayout;
    /** Sign-in provider icon, shown for apple, google and facebook accounts. */
    public ImageView loginTypeIcon;
    /**
     * There is no constructor and the fields are not final. Each stays null until AccountActivity
     * sets it, so code that runs before the binding is filled must not read them.
     */
    public TextView emailText;
    /** Sign-in provider name, shown next to loginTypeIcon. */
    public TextView loginTypeText;
    public TextView nameText;
}
