/*
 * Searches the device's phone contacts by number or by name for voice dialing and hands the
 * results to a registered display listener; placing calls goes through a separate CallListener.
 * The singleton loads contacts from the contacts provider on first use and reloads them when the
 * cache is empty. Each search rebuilds a shared result list and passes it to
 * SercherCallListener.showCallList, together with the keyword, the search type and the
 * contact-permission flag. Without a CallListener, both call methods return false.
 */
package com.letv.voicehelp.manger.call;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.AlphabetIndexer;

import com.letv.voicehelp.manger.LeVoiceManager;
import com.letv.voicehelp.utils.PinyinUtils;
import com.letv.voicehelp.utils.Trace;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public final class LeVoiceCallManger {
	/**
	 * Cached contacts; the same Contact objects appear in search results, so number searches
	 * rewrite their number fields in place.
	 */
	private ArrayList <Contact> conList = null;
	/**
	 * A reused result list that is cleared at the start of each search, so a list already passed
	 * to showCallList changes on the next search.
	 */
	private ArrayList <Contact> tempList = null;
	private int localContactsCount;
	private AlphabetIndexer indexer;
	private static volatile LeVoiceCallManger INSTANCE;
	/**
	 * Set by getLocalContacts: true only when permission was granted and the query returned at
	 * least one row.
	 */
	private boolean isHaveContactsPermission = false;
	private SercherCallListener mSercherCallListener;
	private CallListener mCallListener;

	private LeVoiceCallManger() {
		// Loads contacts on the first getInstance call; without READ_CONTACTS this gives an empty
		// list, and callByType retries the load later.
		conList = getLocalContacts();
		tempList = new ArrayList <>();
	}

	private boolean checkContactPermission() {
		int result = LeVoiceManager.getmContext().checkCallingOrSelfPermission(
				"android.permission.READ_CONTACTS");
		return result == PackageManager.PERMISSION_GRANTED;
	}

	public static LeVoiceCallManger getInstance() {
		if (INSTANCE == null) {
			synchronized (LeVoiceCallManger.class) {
				if (INSTANCE == null) {
					INSTANCE = new LeVoiceCallManger();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * Maps a provider sort key to its first letter: "zhang" gives "Z", while null or a key
	 * starting with a non-letter such as "1" gives "#".
	 */
	private String getSortKey(String sortKeyString) {
		if (sortKeyString != null) {
			String key = sortKeyString.substring(0, 1).toUpperCase();
			if (key.matches("[A-Z]")) {
				return key;
			}
		}
		return "#";
	}

	public boolean call(Contact contact) {
		Trace.Debug("call is run");
		if (mCallListener != null)
			return mCallListener.call(contact);
		else {
			return false;
		}
	}

	public boolean call(String contact) {
		Trace.Debug("call is run");
		if (mCallListener != null)
			return mCallListener.call(contact);
		else {
			return false;
		}
	}

	/**
	 * type is expected to be CALL_NUMBER or CALL_NAME; any other value leaves the result empty but
	 * still notifies the listener.
	 */
	public void callByType(String keyword, int type) {
		if (conList == null || conList.isEmpty()) {
			conList = getLocalContacts();
		}
		tempList.clear();
		switch (type) {
		case CALL_NUMBER:
			String num;
			boolean isNum = true;
			for (Contact contact : conList) {
				// Strips spaces, so "138 0000 1111" becomes "13800001111" before the substring
				// test, and stores the stripped form back on the contact.
				num = contact.getNumber().toString().trim().replaceAll(" ", "");
				if (num.contains(keyword)) {
					contact.setKeyWord(keyword);
					contact.setNumber(num);
					contact.setFromNumber(true);
					tempList.add(contact);
					// Only an exact match clears isNum; the keyword "138" matches that number only
					// partly, so the unknown entry is still added at the front.
					if (keyword.equals(num)) isNum = false;
				}
			}
			// 号码不完全匹配任何联系人时，在首位加入一个未知联系人
			if (isNum) {
				Contact contact = new Contact();
				contact.setName("未知");
				contact.setNumber(keyword);
				contact.setKeyWord(keyword);
				contact.setFromNumber(true);
				tempList.add(0, contact);
			}
			break;
		case CALL_NAME:
			String name;
			for (Contact contact : conList) {
				name = contact.getName();
				// Name matching is delegated to PinyinUtils, with the contact's pinyin initial
				// passed as an extra key.
				if (PinyinUtils.matchesKeyword(name, keyword, contact.getSortKey())) {
					contact.setKeyWord(keyword);
					contact.setFromNumber(false);
					tempList.add(contact);
				}
			}
			break;
		default:
			break;
		}
		if (mSercherCallListener != null)
			mSercherCallListener.showCallList(tempList, keyword, type, isHaveContactsPermission);
	}

	public ArrayList <Contact> getLocalContacts() {

		ArrayList <Contact> contactList = new ArrayList <>();
		if (!checkContactPermission()) {
			isHaveContactsPermission = false;
			return contactList;
		}
		// Queries only phone-number data rows, sorted by the primary sort key; column 1 is the
		// name, column 2 the number and column 4 the sort key.
		Cursor phoneList = LeVoiceManager.getmContext().getContentResolver().query(
				ContactsContract.Data.CONTENT_URI,
				new String[] { ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.Data.MIMETYPE,
						ContactsContract.Data.SORT_KEY_PRIMARY }, "mimetype in ( '"
								+ ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
								+ "' ) ", null, ContactsContract.Data.SORT_KEY_PRIMARY);
		if (phoneList != null) {
			localContactsCount = phoneList.getCount();
			Contact contact;
			String num;
			// Permission is checked again before rows are read, and an empty result also clears
			// the permission flag.
			if (localContactsCount > 0 && checkContactPermission()) {
				isHaveContactsPermission = true;
				contactList = new ArrayList <>();
				while (phoneList.moveToNext()) {
					num = phoneList.getString(2);
					// Rows with a null or empty number are skipped, so the list can be shorter
					// than localContactsCount.
					if (num != null && num.length() > 0) {
						contact = new Contact();
						contact.setName(phoneList.getString(1));
						contact.setNumber(phoneList.getString(2));
						contact.setSortKey(getSortKey(phoneList.getString(4)));
						Trace.Verbose("contact : " + contact.toString());
						contactList.add(contact);
					}
				}
				indexer = new AlphabetIndexer(phoneList, 1, "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
			} else {
				isHaveContactsPermission = false;
			}
			phoneList.close();
		}

		return contactList;
	}

	public void setmCallListener(CallListener mCallListener) {
		this.mCallListener = mCallListener;
	}

	public void setmSercherCallListener(
			SercherCallListener mSercherCallListener) {
		this.mSercherCallListener = mSercherCallListener;
	}

	public boolean syncContacts(Contact contact) {
		return false;
	}

	static public interface CallListener {
		@CallStatus
		int getStatus();

		public boolean call(Contact contact);

		public boolean call(String keyword);

		public boolean hangupCall();

		public boolean acceptIncoming();

		public boolean rejectIncoming();

		/**
		 * Call state values that getStatus returns.
		 */
		public static final int CALL_STATUS_IDLE = 0;
		public static final int CALL_STATUS_CALLING = 1;
		public static final int CALL_STATUS_RINGING = 2;

		@Retention(RetentionPolicy.SOURCE)
		@interface CallStatus {
		}

	}

	static public interface SercherCallListener {
		void showCallList(ArrayList <Contact> tempList, String keyword,
				int type, boolean isHaveContactsPermission);
	}

	/**
	 * Search type codes that callByType switches on and forwards to showCallList.
	 */
	public final static int CALL_NUMBER = 0x2e4;
	public final static int CALL_NAME = 0x342;
}
