/*
 * Backs a list of letter rows, one per entry in alphabets. The row equal to the saved letter for
 * the current list type is bold and black, and every other row is normal and grey. Settings are
 * read once in the constructor, so a later change only shows in a new adapter. Row views are
 * recycled through a holder stored in each view's tag.
 */
package com.Garbemex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Garbemex.EnglishToUrdu.R;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;

public class AlphaAdapter extends BaseAdapter {

	Context mContext;
	private LayoutInflater mLayoutInflater;
	private String[] alphabets;
	private SettingDataManger datamanager;
	private AppSetting appsetting;

	public AlphaAdapter(Context mContext, String[] alphabets) {
		this.mContext = mContext;
		this.alphabets = alphabets;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		datamanager = new SettingDataManger(mContext);
		appsetting = datamanager.getAppSetting();

	}

	@Override
	public int getCount() {
		return alphabets.length;
	}

	@Override
	public String getItem(int position) {
		return alphabets[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so a row is identified only by its position.
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup view) {
		String alphabet = alphabets[position];
		MyViewContain containMyview;
		if (convertview == null) {

			containMyview = new MyViewContain();

			convertview = mLayoutInflater.inflate(R.layout.alpharows, null);

			containMyview.Alphastrings = (TextView) convertview.findViewById(R.id.alphaids);

			convertview.setTag(containMyview);

		} else {

			containMyview = (MyViewContain) convertview.getTag();
		}

		// The list type picks which saved letter to compare. "girlsname" in any case uses
		// getBgirl, and every other value uses getAboy.
		if(appsetting.getSetListfor().equalsIgnoreCase("girlsname"))
		{
			// Case-insensitive, so a saved "a" highlights the row "A".
			if(appsetting.getBgirl().equalsIgnoreCase(alphabet))
			{
				containMyview.Alphastrings.setTextAppearance(mContext, R.style.boldText);
				containMyview.Alphastrings.setTextColor(Color.parseColor("#000000"));
			
			}
			else
			{
				// Both branches set style and colour on every bind, because a recycled row may
				// still carry the bold black look of the selected letter.
				containMyview.Alphastrings.setTextAppearance(mContext, R.style.normalText);
				containMyview.Alphastrings.setTextColor(Color.parseColor("#837373"));
			}
		}
		else 
		{
			System.out.println("BOY CHECK  "+appsetting.getAboy()+"  "+alphabet);
			if(appsetting.getAboy().equalsIgnoreCase(alphabet))
			{
				System.out.println("INTERNAL MATCH  "+appsetting.getAboy()+"  "+alphabet);
				containMyview.Alphastrings.setTextAppearance(mContext, R.style.boldText);
				containMyview.Alphastrings.setTextColor(Color.parseColor("#000000"));
			
			}
			else
			{
				containMyview.Alphastrings.setTextAppearance(mContext, R.style.normalText);
				containMyview.Alphastrings.setTextColor(Color.parseColor("#837373"));
			}
	
		
		}
		containMyview.Alphastrings.setText(alphabet);
		// Set after setTextAppearance so any size in the bold or normal style cannot override the
		// fixed 18.
		containMyview.Alphastrings.setTextSize(18f);

		return convertview;
	}

	private static class MyViewContain {
		TextView Alphastrings;

	}

}
