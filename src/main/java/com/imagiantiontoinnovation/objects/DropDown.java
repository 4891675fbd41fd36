/*
 * Wraps a menu container view. The constructor hides the container and routes clicks from its
 * rate, more apps, like and invite controls to this object, and onClick forwards each click to the
 * matching listener method. showHideMenu toggles the menu from the state reported by getOpenClose,
 * and hideMenu forces it shut.
 */
package com.imagiantiontoinnovation.objects;

import android.content.Context;
import android.view.View;

import com.Garbemex.EnglishToUrdu.R;

/**
 * The dropdown menu inside R.id.dropdowncontainer: it starts closed, and its four controls call
 * the listener set by setOnbuttonListener.
 */
public class DropDown implements View.OnClickListener {

	public interface OndropDownButtonListener {
		void onRatusClick();

		void onMoreAppClick();

		void onFblikeClick();

		void onInviteFriendsClick();
	}

	private View container;
	private OndropDownButtonListener listener;

	public DropDown(Context mContext, View container) {
		this.container = container;
		container.setVisibility(View.GONE);
		container.findViewById(R.id.rateus).setOnClickListener(this);
		container.findViewById(R.id.moreapps).setOnClickListener(this);
		container.findViewById(R.id.fblike).setOnClickListener(this);
		container.findViewById(R.id.invitefriends).setOnClickListener(this);
	}

	/**
	 * Must be set before any control is tapped, because onClick calls the listener directly.
	 */
	public void setOnbuttonListener(OndropDownButtonListener listener) {
		this.listener = listener;
	}

	public void showHideMenu() {
		// An open menu (VISIBLE) becomes GONE, and anything else, including INVISIBLE, becomes
		// VISIBLE.
		container.setVisibility(getOpenClose().equals("open") ? View.GONE : View.VISIBLE);
	}

	public void hideMenu() {
		container.setVisibility(View.GONE);
	}

	public String getOpenClose() {
		// Only VISIBLE counts as "open"; INVISIBLE and GONE both report "close".
		return container.getVisibility() == View.VISIBLE ? "open" : "close";
	}

	@Override
	public void onClick(View view) {
		// Clicks from views other than the four controls fall through and do nothing.
		switch (view.getId()) {
		case R.id.rateus:
			listener.onRatusClick();
			break;
		case R.id.moreapps:
			listener.onMoreAppClick();
			break;
		case R.id.fblike:
			listener.onFblikeClick();
			break;
		case R.id.invitefriends:
			listener.onInviteFriendsClick();
			break;
		}
	}
}
