/*
 * Shows BookIndex entries as rows of translated topic text, each sliding in as it is bound. The
 * entry whose numeric id equals the stored topic bookmark is coloured blue. The font comes from
 * the settings snapshot taken in the constructor. The bookmark is read from the data manager on
 * every bind, so a new bookmark shows as soon as the list redraws. Row views are recycled through
 * a holder in the view tag.
 */
package com.Garbemex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Garbemex.EnglishToUrdu.R;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.imagiantiontoinnovation.objects.BookIndex;

import java.util.ArrayList;

public class TopicAdapter extends BaseAdapter {
	private ArrayList<BookIndex> topicArray;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private SettingDataManger datamanager;
	private AppSetting appsetting;

	public TopicAdapter(Context mContext, ArrayList<BookIndex> topicArray) {
		this.mContext = mContext;
		this.topicArray = topicArray;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		datamanager = new SettingDataManger(mContext);
		appsetting = datamanager.getAppSetting();

	}

	@Override
	public int getCount() {
		return topicArray.size();
	}

	@Override
	public BookIndex getItem(int position) {
		return topicArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so a row is identified only by its position.
		return 0;
	}

	static private class MyViewContain {
		TextView topicname, chuppa_hua_id;
		ImageView arabicicon;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup view) {

		BookIndex topicindexOBJ = topicArray.get(position);
		MyViewContain containMyview;
		if (convertview == null) {

			containMyview = new MyViewContain();

			convertview = mLayoutInflater
					.inflate(R.layout.indexchapterrow, null);

			containMyview.topicname = (TextView) convertview
					.findViewById(R.id.chapterortitlename);

			containMyview.chuppa_hua_id = (TextView) convertview
					.findViewById(R.id.chuppa_hua_id);

			containMyview.arabicicon = (ImageView) convertview
					.findViewById(R.id.arabicicon);

			convertview.setTag(containMyview);
		} else {
			containMyview = (MyViewContain) convertview.getTag();
		}
		// Loaded and started on every bind, so recycled rows also animate while scrolling.
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.push_left_in);
		convertview.startAnimation(animation);

		containMyview.topicname.setText(topicindexOBJ.getTranslation_index());
		containMyview.topicname.setGravity(Gravity.LEFT
				| Gravity.CENTER_VERTICAL);
		// The id is parsed as an integer on every bind, so a non-numeric id_index throws
		// NumberFormatException here. For example, a bookmark of 12 matches the id "12" and that
		// row turns blue.
		if (datamanager.getTopicBookMark() == Integer.parseInt(topicArray.get(
				position).getId_index())) {
			containMyview.topicname.setTextColor(Color.parseColor("#0083FF"));
		} else {
			containMyview.topicname.setTextColor(Color.parseColor("#000000"));
		}
		String defaultfonts = mContext.getResources().getString(
				R.string.default_font);
		String regular = mContext.getResources().getString(R.string.regular);
		String BComposet = mContext.getResources().getString(R.string.BComposet);
		// The default font, matched case-insensitively, leaves the layout's typeface alone. The
		// regular and BComposet settings load their asset fonts. Any other value also changes
		// nothing. Settings are fixed for the adapter's life, so every row takes the same branch.
		if (!defaultfonts.equalsIgnoreCase(appsetting.getArabicFontStyle())) {
			if (regular.equals(appsetting.getArabicFontStyle())) {
				Typeface mFont = Typeface.createFromAsset(
						mContext.getAssets(),
						"fonts/AdobeArabic-Regular234.otf");
				containMyview.topicname.setTypeface(mFont);
			} else if (BComposet.equals(appsetting.getArabicFontStyle())) {
				Typeface mFont = Typeface.createFromAsset(
						mContext.getAssets(),
						"fonts/DroidNaskhRegular.ttf");
				containMyview.topicname.setTypeface(mFont);
			}
		}

		// The id stays attached to the row in a view set to GONE, which takes no layout space.
		containMyview.chuppa_hua_id.setText(topicindexOBJ.getId_index());
		containMyview.chuppa_hua_id.setVisibility(View.GONE);

		return convertview;
	}

}
