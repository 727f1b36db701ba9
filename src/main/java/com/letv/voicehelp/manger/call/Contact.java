/*
 * Holds one phone contact entry for voice-dialing search: a display name, a number, a sort letter
 * and search state. The search state records the keyword that matched and whether the match came
 * from the number. Setters fill instances and getters read them back; toString prints the main
 * fields for logging.
 */
package com.letv.voicehelp.manger.call;

import com.letv.voicehelp.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Date;

public class Contact {
	/**
	 * Display name from the contacts provider, or a placeholder name for a dialed number that
	 * matched no contact.
	 */
	private String name;//昵称
	private String sortLetters;//显示数据拼音的首字母
	private String sortKey;//联系人首字母
	private String number;//电话号码
	private ArrayList <String> numList;//可能有多个电话号码？进行存储
	private int type = 0;
	private String keyWord;//用于语音搜索
	/**
	 * True when the contact was found by a number search and false when it was found by a name
	 * search.
	 */
	private boolean isFromNumber;
	private String time = "";
	private Date today = null;
	private int num = 1;

	public String getKeyWord() {
		return keyWord;
	}

	public String getName() {
		return name;
	}

	public int getNum() {
		return num;
	}

	public ArrayList <String> getNumList() {
		return numList;
	}

	public String getNumber() {
		return number;
	}

	/**
	 * Computed from the pinyin initial of the first character of name, upper-cased, rather than
	 * from the stored sortKey field; name must be non-null and non-empty.
	 */
	public String getSortKey() {
		return PinyinUtils.toPinyinInitials(name.substring(0, 1)).toUpperCase();
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public String getTime() {
		return time;
	}

	public Date getToday() {
		return today;
	}

	public int getType() {
		return type;
	}

	public boolean isFromNumber() {
		return isFromNumber;
	}

	public void setFromNumber(boolean fromNumber) {
		isFromNumber = fromNumber;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setNumList(ArrayList <String> numList) {
		this.numList = numList;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setToday(Date today) {
		this.today = today;
	}

	public void setType(int type) {
		this.type = type;
	}


	@Override public String toString() {
		return "Contact{" +
				"name='" + name + '\'' +
				", sortKey='" + sortKey + '\'' +
				", number='" + number + '\'' +
				", type=" + type +
				", time='" + time + '\'' +
				", today=" + today +
				", num=" + num +
				'}';
	}
}
