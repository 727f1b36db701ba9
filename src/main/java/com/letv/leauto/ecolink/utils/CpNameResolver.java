/*
 * Maps a content-provider ID to a display name, either from a fixed ten-entry ID table or from a
 * JSON list cached in preferences under "cp_list". getCpNameById checks the table slots in order
 * and returns null when none matches, and resolveCpName chooses the table or the parsed list by
 * its flag.
 */
package com.letv.leauto.ecolink.utils;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.database.model.LeCPDic;
import com.letv.leauto.ecolink.json.CpParse;

import java.util.ArrayList;

import org.json.JSONArray;

public class CpNameResolver {
    /**
     * getCpNameById reads these slots by index 0 to 9, so reordering or inserting entries changes
     * which name each ID gets.
     */
    static String[] CP_IDS = new String[]{   "7d38fe21-0a0d-4426-b88c-fafad72a7650",  "55b2de5e-5271-4c56-8f79-5a6fc84ccdae" ,"964c31d3-8ffb-4656-ace6-1602d5befe12",
    		"667969a6-2bbc-11e5-b07a-fa163e6f7961", "c923fb1a-20a0-11e5-b63e-fa163e6f7961" ,"cc431a6a-3590-11e5-b07a-fa163e6f7961",
    		"05d039c8-4d30-11e5-b785-fa163e6f7961", "c9e0c736-3590-11e5-b07a-fa163e6f7961","b2aaef5e-3f24-11e5-b43b-fa163e6f7961",
   		"3434be20-424e-11e5-b43b-fa163e6f7961" };
	/**
	 * The table entry is the receiver of equals, so a null cpId matches nothing and yields null
	 * instead of throwing.
	 */
	public static String getCpNameById(String cpId) {
		// 按固定的CP ID表返回名称
		String name = null;
		if(CP_IDS[0].equals(cpId)) {
			name = "多听";
		} else if(CP_IDS[1].equals(cpId)) {
			name = "蜻蜓";
		} else if(CP_IDS[2].equals(cpId)) {
			name = "考拉";
		} else if(CP_IDS[3].equals(cpId)) {
			name = "听头条";
		} else if(CP_IDS[4].equals(cpId)) {
			name = "演示车机";
		} else if(CP_IDS[5].equals(cpId)) {
			name = "虾米音乐";
		} else if (CP_IDS[6].equals(cpId)) {
			name = "演示频道";
		} else if (CP_IDS[7].equals(cpId)) {
			name = "演示频道";
		} else if (CP_IDS[8].equals(cpId)) {
			name = "演示频道";
		} else if (CP_IDS[9].equals(cpId)) {
			name = "演示频道";
		}
		return name;
	}
	
	private String resolveCpName(String cpId,boolean isLocalDic) {
		String CP_LIST_NAME = "";
		String CpName = "";
		LogUtil.log("MusicFragment", "cp_id:" + cpId);
		if (isLocalDic) {
			LogUtil.log("MusicFragment", "cp_id=" + cpId);
			CpName = getCpNameById(cpId);
			if(CpName.contains("虾米")) {
				
			}
		} else {
			CP_LIST_NAME = EcoApplication.LeGlob.getPreferences().getString("cp_list", null);
			LogUtil.log("MusicFragment", "CP_LIST:json=" + CP_LIST_NAME);
			// Without a stored list or an ID there is nothing to match, so this returns null
			// rather than the empty default.
			if(cpId==null || CP_LIST_NAME==null)
				return null;
			try {
				ArrayList<LeCPDic> lcp = CpParse.getCPList(new JSONArray(
						CP_LIST_NAME));
				if (lcp != null && lcp.size() > 0) {
					
					// The loop does not break, so when several entries share a SOURCE_CP_ID the
					// last one wins, and no match leaves the empty string.
					for (int i = 0; i < lcp.size(); i++) {
						LeCPDic dic = lcp.get(i);
						if (dic.SOURCE_CP_ID.equals(cpId)) {
							LogUtil.log("MusicFragment", "dic.NAME=" + dic.NAME);
							CpName = dic.NAME;
						}
					}
				}
			} catch (Exception e) {
				// On a parse or scan failure the trace is printed and whatever name was found
				// before the failure is returned, which is empty if nothing was found.
				e.printStackTrace();
			}
		}
		LogUtil.log("MusicFragment", "CpName=" + CpName);
		return CpName;
	}
}
