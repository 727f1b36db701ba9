/*
 * Helpers for a picture cache folder on external storage and for small text files in the app's
 * private files area. getPicsDirectory resolves and creates Letv/cache/pics, falling back to a
 * lowercase letv path if creation fails. readFile, writeFile and deleteFile use the Context's
 * private file API. On a null context or an empty name they return null, false or nothing.
 */
package com.letv.loginsdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileCacheUtil {

    public static final String ROOT_DIR = "Letv/";
	/**
	 * Resolves to Letv/cache/pics/ under the external storage root.
	 */
	private static final String PICS_DIR = ROOT_DIR + "cache/pics/";
	private static final String PICS_DIR_LOWERCASE = "letv/cache/pics/";

	// 获取存放图片的文件夹路径
	public static String getPicsDirectory(Context ctx) {
		// An existing folder is returned as is, without any further checks.
		File file = new File(Environment.getExternalStorageDirectory(), PICS_DIR);
		if (!file.exists()) {// 检测文件夹是否存在
			if (file.mkdirs()) {// 创建文件夹
				Logger2.log("chenlan", "文件夹创建成功");
			} else {
				// When mkdirs fails, the lowercase path is tried. That path is returned whether or
				// not this second mkdirs succeeds.
				Logger2.log("chenlan", "文件夹创建失败，改小写");
				file = new File(Environment.getExternalStorageDirectory(), PICS_DIR_LOWERCASE);
				if (!file.exists()) {
					file.mkdirs();
				}
			}
		} 
		return file.getAbsolutePath();

	}
    
    
    public static String readFile(Context ctx,String fileName) {
        String res = null;
        if(ctx != null && !TextUtils.isEmpty(fileName)){
            FileInputStream fin = null;
            
            try {
                fin = ctx.openFileInput(fileName);
                if(fin != null)
                {
                     // The buffer is sized by available() and filled by one read, and the bytes
                     // are decoded with the platform default charset.
                     int length = fin.available();
                     byte [] buffer = new byte[length];
                     fin.read(buffer);
                     res = new String(buffer);
                }
             }
            catch(Exception e)
            {
                // Any failure, including a missing file from openFileInput, is printed and leaves
                // res as null.
                e.printStackTrace();
            }
            finally
            {
                try {
                    if(fin != null)
                    {
                        fin.close();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
             
        }
 
        return res;
    }
     
     
    public static boolean writeFile(Context ctx,String fileName,String write_str)
    {
        boolean status = false;
         
        if(ctx != null && !TextUtils.isEmpty(fileName)) {
            CollectionUtils.isEmpty(write_str);

             
            FileOutputStream fout = null;
            try {
                // MODE_PRIVATE replaces any existing content of the file instead of appending to
                // it.
                fout= ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
                byte [] bytes = write_str.getBytes();               
                fout.write(bytes);
                // status becomes true only after write returns. A null write_str throws
                // NullPointerException at getBytes, which the catch turns into a false result.
                status = true;
             }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if( fout != null)
                    {
                        fout.close();
                    }
                }
                catch(Exception e)
                {
                     e.printStackTrace();
                }
            }
        }
        return status;
    }
    
    
    public static void deleteFile(Context ctx,String fileName) {
    	if(ctx != null && !TextUtils.isEmpty(fileName)) {
    		// The boolean result of Context.deleteFile is discarded, so callers cannot tell
    		// whether a file was removed.
    		ctx.deleteFile(fileName); 
    	}
    }

}
