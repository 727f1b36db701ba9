/*
 * Shows one page of a result list at a time and renders each row by a category string: "map",
 * "music", "contact" or "radio". The constructor computes the page count and copies the first page
 * into pageItems. nextPage and prePage wrap around and refill pageItems from allItems, then
 * refresh the list. getView casts each page item to the type for its category. It highlights the
 * search keyword in the row, either by pinyin comparison or, for contacts matched by number, by
 * plain substring. Button clicks are passed to ItemActionListener with the row's position inside
 * the current page.
 */
package com.letv.voicehelp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selviria.multivoiceengins.http.beans.ContentBean;
import com.letv.voicehelp.R;
import com.letv.voicehelp.cfg.ConfigFlags;
import com.letv.voicehelp.manger.call.Contact;
import com.letv.voicehelp.manger.nav.SearchPoi;
import com.letv.voicehelp.model.MediaDetail;
import com.letv.voicehelp.utils.GeoUtils;
import com.letv.voicehelp.utils.PinyinUtils;
import com.letv.voicehelp.utils.Trace;

import java.util.ArrayList;
import java.util.List;

public class PagedResultAdapter<T> extends BaseAdapter  {
	private Context mContext;
	private List<T> allItems;
	/**
	 * The slice currently shown. getCount, getItem and getView all use positions relative to this
	 * page, not to allItems.
	 */
	private ArrayList<T> pageItems;
	private LayoutInflater mInflater;
	/**
	 * Fixed at construction, so later changes to the caller's list are not reflected in the paging
	 * bounds.
	 */
	private int size = 0;//全部size
	private int pageCount = 0;
	private int currentPage = 0; //当前页
	/**
	 * Replaced by the constructor argument, which must be positive because the constructor divides
	 * by it.
	 */
	private int pageSize = 5; //一页size 
	private int selectedIndex = -1;
	private int pendingIndex = -1;
	private String category = ""; //是map还是contact还是music radio
	private int mIndex = -1;
	/**
	 * Used only by "radio" rows. Other categories take their keyword from each item.
	 */
	private String keyWord;
	private ItemActionListener listener;
	public interface ItemActionListener {

        void onPhoneClick(String appCategory,int position, String number);
        void onNavClick(int position);
    }

	public PagedResultAdapter(Context context, List<T> list, String category, int pageSize) {
		this.category = category;
		this.mContext = context;
		this.pageSize = pageSize;
		size = list.size();
		allItems = list;
		pageItems = new ArrayList<>();
		// Rounds up. For example, 12 items with a page size of 5 give 12 % 5 = 2, so 12 / 5 + 1 =
		// 3 pages, while 10 items give exactly 2.
		pageCount = size % pageSize == 0 ? size / pageSize : size / pageSize + 1;
		// Only the first pageSize items are copied, and currentPage starts at 0 to match.
		if (size > pageSize) {
			for (int i = 0; i < pageSize; i++) {
				pageItems.add(list.get(i));
			}
		} else {
			pageItems.addAll(list);
		}
		mInflater = LayoutInflater.from(mContext);

	}
	
    /**
     * Slides a window the length of key across the name and compares the window's pinyin with the
     * key's pinyin. Only the first match is colored yellow. For a 5-character name and a
     * 2-character key, windows start at 0 to 3. If the key is longer than the name, the loop exits
     * at once and the name is set back unchanged.
     */
    private void highlightExact(ItemViewHolder viewHolder, String key) {
        final String fullText = viewHolder.nameText.getText().toString();
        final SpannableStringBuilder sb = new SpannableStringBuilder(fullText);

        final String pinyin = PinyinUtils.toPinyin(key);
        for (int i = 0; i < fullText.length(); i++) {
            if (fullText.length() - i < key.length()) {
                break;
            }

            final String txt = fullText.substring(i, i + key.length());
            final String txtPinyin = PinyinUtils.toPinyin(txt);
            if (txtPinyin.equals(pinyin)) {
                final int start = i;
                final int end = start + key.length();

                sb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                        R.color.voice_window_yellow)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }

        viewHolder.nameText.setText(sb);
    }
    
    /**
     * Works like highlightExact, but each window is tested with PinyinUtils.matchesPinyin against
     * the raw key instead of comparing equal pinyin strings.
     */
    private void highlightFuzzy(ItemViewHolder viewHolder, String key) {
        final String fullText = viewHolder.nameText.getText().toString();
        final SpannableStringBuilder sb = new SpannableStringBuilder(fullText);

        for (int i = 0; i < fullText.length(); i++) {
            if (fullText.length() - i < key.length()) {
                break;
            }

            final String txt = fullText.substring(i, i + key.length());

            if (PinyinUtils.matchesPinyin(key, txt)) {

                final int start = i;
                final int end = start + key.length();

                sb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                        R.color.voice_window_yellow)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }

        viewHolder.nameText.setText(sb);
    }
   	public void setListener(ItemActionListener listener) {
         this.listener = listener;
     }
	/*
	 * 获取当前是哪种类型(map?contact?...) 
	 * */
	public String getCategory() {
		return this.category;
	}
	
	public int getCurrentPage() {
	    return currentPage;
	}
	
	@Override
	public int getCount() {
		return (pageItems == null) ? 0 : pageItems.size();
	}

	@Override
	public T getItem(int position) {
		return (pageItems == null) ? null : pageItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public int getPageCount() {
		return pageCount;
	}
	
	/**
	 * Rows are recycled through the holder stored in the view's tag. The tag on each button is set
	 * only when the row is first inflated. The click listeners use the captured position instead,
	 * and they are replaced on every bind for map and contact rows.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ItemViewHolder holder = null;
		if (convertView == null) {
			holder =new ItemViewHolder() ;
			View layoutView;
			// The alternate map layout is used only when the config flag is on and the category is
			// "map". It must still provide every id looked up below.
			if (ConfigFlags.enabled && category.equals("map")) {
				layoutView = mInflater.inflate(R.layout.voice_item_voice_map_p, null);
			} else {
				layoutView = mInflater.inflate(R.layout.voice_item_voice_map, null);
			}
			holder.nameText = (TextView) layoutView.findViewById(R.id.name);
			holder.positionText = (TextView) layoutView.findViewById(R.id.position);
			holder.addressText = (TextView) layoutView.findViewById(R.id.address);
			holder.subtitleText = (TextView) layoutView.findViewById(R.id.describe);
			holder.distanceText = (TextView) layoutView.findViewById(R.id.distance);
			holder.navButton = (ImageButton)layoutView.findViewById(R.id.ib_daohang_icon);
			holder.phoneButton = (ImageButton)layoutView.findViewById(R.id.ib_phone_icon);
			holder.navButton.setTag(position);
			holder.phoneButton.setTag(position);
			
			// Buttons inside a list row are made non-focusable so the row itself can still receive
			// item clicks.
			holder.navButton.setFocusable(false);
			holder.phoneButton.setFocusable(false);
			
			layoutView.setTag(holder);
			convertView = layoutView;
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		convertView.setEnabled(true);
		switch (category) {
		case "map":
		    // The number is page-relative, so the first row of every page shows "1".
		    holder.positionText.setText(""+(position+1));
		    final SearchPoi searchPoi = (SearchPoi)pageItems.get(position);
		    holder.nameText.setText(searchPoi.getAddrname());
		    double distance = searchPoi.getDistance();
		    String distanceTxt = "--";
		    // A distance of zero or below is shown as "--" instead of being formatted.
		    if (distance > 0) {
	             distanceTxt = GeoUtils.formatDistance(distance);
	        }
		    holder.distanceText.setText(distanceTxt);
		    holder.navButton.setVisibility(View.VISIBLE);
		    holder.distanceText.setVisibility(View.VISIBLE);
		    final String kw = searchPoi.getKeyWord();
		    holder.phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        String number = searchPoi.getTel();
                        // Only the first number of a semicolon-separated phone string is passed to
                        // the listener.
                        String tel[] = number.split(";");
                        listener.onPhoneClick("map",position, tel[0]);
                    }
                }
            });
            holder.navButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
						listener.onNavClick(position);
					}
                }
            });
            // Both branches are needed because a recycled row may still hold the enabled state
            // from another item.
            if (TextUtils.isEmpty(searchPoi.getTel())) {
				holder.phoneButton.setEnabled(false);
				holder.phoneButton.setClickable(false);
			}else{
				holder.phoneButton.setEnabled(true);
				holder.phoneButton.setClickable(true);
			}
		    holder.subtitleText.setText(searchPoi.getDetailAddress());
            highlightExact(holder, kw);
			break;
		case "music":
			holder.positionText.setText(""+(position+1));
			final MediaDetail media = (MediaDetail)pageItems.get(position);
			holder.nameText.setText(media.NAME);
			holder.subtitleText.setText(media.ARTIST);
			holder.phoneButton.setVisibility(View.GONE);
			holder.navButton.setVisibility(View.GONE);
			highlightExact(holder, media.getKeyWord());
			break;
		case "contact":
		    holder.positionText.setText(""+(position+1));
		    final Contact contact =(Contact) pageItems.get(position);
			holder.nameText.setText(contact.getName());
			holder.subtitleText.setText(contact.getNumber());
			final String contactKeyWord = contact.getKeyWord(); 
			holder.phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
						listener.onPhoneClick("contact", position, contact.getNumber());
					}
                }
            });
			// Contacts matched by number highlight the first literal occurrence of the keyword in
			// the number text. If indexOf returns -1, the text is set without a span.
			if(contact.isFromNumber()){
			    final String text =  holder.subtitleText.getText().toString();
			    SpannableStringBuilder sb = new SpannableStringBuilder(text);
			    int startIndex = text.indexOf(contactKeyWord);
			    if (startIndex >= 0) {
			        sb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
	                        R.color.voice_window_yellow)), startIndex, startIndex + contactKeyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.subtitleText.setText(sb);
			}else{
			    highlightFuzzy(holder,contactKeyWord);
			}
			break;
		case "radio":
			holder.positionText.setText(""+(position+1));
			final ContentBean bean = (ContentBean)pageItems.get(position);
			holder.nameText.setText(bean.getRadioname());
			// Shows the FM value, and falls back to AM only when FM is 0.
			String frequency = String.valueOf(bean.getFm() == 0 ? bean.getAm() : bean.getFm());
			holder.subtitleText.setText(frequency);
			holder.phoneButton.setVisibility(View.GONE);
			holder.navButton.setVisibility(View.GONE);
			holder.distanceText.setVisibility(View.GONE);
			highlightExact(holder,keyWord);
			break;
		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Returns the live current-page list only when the requested category matches this adapter's
	 * category; otherwise it returns null.
	 */
	public ArrayList<T> getItemsForCategory(String category) {
	    if (this.category.equals(category)) {
            return pageItems;
        }
	    return null;
    }
    
    
	/**
	 * Has an effect only for the four known categories and only when there is more than one page.
	 * For example, with 12 items, a page size of 5 and 3 pages, page 2 wraps to 0. Page 2 itself
	 * shows indices 10 and 11 because displayEnd is clamped from 15 to 12.
	 */
	public void nextPage(){
        switch (category) {
        case "music":
        case "contact":
        case "map":
        case "radio":
            if (size > pageSize) {
                if (currentPage < pageCount-1) {
                    currentPage++;
                } else {
                    currentPage = 0;
                }
                Trace.Debug("#######  currentPage : " + currentPage + "  -----  pageCount : " + pageCount);

                // Clamping keeps the last, partial page from reading past the end of allItems.
                int displayEnd = (currentPage + 1) * pageSize;
                if (displayEnd > size) {
                    displayEnd = size;
                }

                Trace.Debug("#######  size : " + size + "  -----  currentPage*pageSize : " + currentPage * pageSize + 
                        "   ----- (currentPage + 1) * pageSize  : " + (currentPage + 1) * pageSize);
                pageItems.clear();
                for (int i = currentPage * pageSize; i < displayEnd; i++) {
                    pageItems.add(allItems.get(i));
                }
                notifyDataSetChanged();
            }
            break;

        default:
            break;
        }
	}
	
	/**
	 * Mirrors nextPage: going back from page 0 jumps to page pageCount-1, and the same clamped
	 * slice is reloaded.
	 */
	public void prePage(){
        switch (category) {
        case "music":
        case "contact":
        case "map":
        case "radio":
            if (size > pageSize) {
                if (currentPage > 0) {
                    currentPage--;
                } else {
                    currentPage = pageCount-1;
                }
                int displayEnd = (currentPage + 1) * pageSize;
                if (displayEnd > size) {
                    displayEnd = size;
                }
                Trace.Debug("#######  size : " + size + "  -----  currentPage*pageSize : " + currentPage * pageSize + 
                        "   ----- (currentPage + 1) * pageSize  : " + (currentPage + 1) * pageSize);
                pageItems.clear();
                for (int i = currentPage * pageSize; i < displayEnd; i++) {
                    pageItems.add(allItems.get(i));
                }
                notifyDataSetChanged();
            }
            break;

        default:
            break;
        }
    }
    
    /**
     * Takes effect the next time radio rows are bound, for example after a page change calls
     * notifyDataSetChanged.
     */
    public void setKeyWord(final String keyword) {
        keyWord = keyword;
    }
    
	/**
	 * Caches the row's child views so that recycled rows skip findViewById.
	 */
	private class ItemViewHolder {
		TextView positionText;
		TextView nameText;
		TextView subtitleText;
		TextView addressText;
		TextView distanceText;
		ImageButton phoneButton;
		ImageButton navButton;
	}
}
