/*
 * Provides a bundled SQLite database by copying the menu.db asset to a fixed path the first time
 * it is needed. openDatabase copies the file when it is missing, then calls itself to open the new
 * copy. ensureDatabaseCopied does the same copy without opening and reports the result as a
 * boolean. Both read the shared dbPath and dbDir fields.
 */
package com.meltelio.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MenuDatabaseHelper{
	
	String dbPath = "data/data/com.meltelio.android.weiyong/menu.db";
	String dbDir = "data/data/com.meltelio.android.weiyong";
	
	public SQLiteDatabase openDatabase(Context con){
		SQLiteDatabase sd = null;
		System.out.println("filePath:" + dbPath);
		File jhPath = new File(dbPath);
		if (jhPath.exists()) {
			Log.i("test","存在数据库");
			sd = SQLiteDatabase.openOrCreateDatabase(jhPath, null);
		} else {
			File pathStr = new File(dbDir);
			Log.i("test", "pathStr="+pathStr);
			// mkdir creates only the last directory and also returns false when it already exists;
			// the copy goes ahead in either case.
			boolean created = pathStr.mkdir();
			if(created){
				Log.i("test", "创建成功");
			}else{
				Log.i("test", "创建失败");
			}
			// copy the bundled database from the assets
			try (InputStream is = con.getAssets().open("menu.db");
					FileOutputStream fos = new FileOutputStream(jhPath)) {
				Log.i("test", is+"");

				Log.i("test", "fos="+fos);
				Log.i("test", "jhPath="+jhPath);
				byte[] buffer = new byte[1024];
				int count = 0;

				// Copies in 1024-byte chunks until read returns no more bytes.
				while ((count = is.read(buffer)) > 0) {
					Log.i("test", "得到");
					fos.write(buffer, 0, count);
				}
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
				// Deleting the partial file lets the next call retry the copy. null is returned
				// because sd was never assigned.
				jhPath.delete();
				return sd;
			}

			// The second call now finds the file and takes the open branch.
			sd = this.openDatabase(con);
		}
		return sd;
	}
        public boolean ensureDatabaseCopied(Context con){
            boolean result = true;
            System.out.println("filePath:" + dbPath);
            File jhPath = new File(dbPath);
            if(jhPath.exists()){
                    Log.i("test","存在数据库");
            }else{
                    File pathStr = new File(dbDir);
                    Log.i("test", "pathStr="+pathStr);
                    boolean created = pathStr.mkdir();
                    if(created){
                            Log.i("test", "创建成功");
                    }else{
                            Log.i("test", "创建失败");
                    }
                    try (InputStream is = con.getAssets().open("menu.db");
                                    FileOutputStream fos = new FileOutputStream(jhPath)) {
                            Log.i("test", is+"");

                            Log.i("test", "fos="+fos);
                            Log.i("test", "jhPath="+jhPath);
                            byte[] buffer = new byte[1024];
                            int count = 0;

                            while ((count = is.read(buffer)) > 0) {
                                    Log.i("test", "得到");
                                    fos.write(buffer, 0, count);
                            }
                            fos.flush();
                    } catch (IOException e) {
                            e.printStackTrace();
                            jhPath.delete();
                            // A failed copy removes the partial file and reports false.
                            result = false;
                            return result;
                            
                    }
            }
            return result;
    }
}
