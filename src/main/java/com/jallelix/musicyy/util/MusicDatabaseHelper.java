/*
 * Runs lookups that turn rows of the yinyuejia, yinyue, yueqi, zixunentity and juqingentity tables
 * into entity objects. Every static method follows the same path. It gets a handle from
 * openDatabase and runs one rawQuery, binding its argument to a ? placeholder where it filters. It
 * copies named columns into a new entity per row, then closes the cursor and the database before
 * returning. No state is kept between calls. List methods return an empty list when nothing
 * matches, and the ById methods return a blank entity.
 */
package com.jallelix.musicyy.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jallelix.musicyy.App;
import com.jallelix.musicyy.entity.JuqingEntity;
import com.jallelix.musicyy.entity.YinyueEntity;
import com.jallelix.musicyy.entity.YinyuejiaEntity;
import com.jallelix.musicyy.entity.YueqiEntity;
import com.jallelix.musicyy.entity.ZixunEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries over jallelix.db, which openDatabase copies from assets on first use. Each call opens the
 * database again through App.getContext().
 */
public  class MusicDatabaseHelper {


    /**
     * Copies name, image, content, zuopin and chengjiu from every yinyuejia row into one
     * YinyuejiaEntity per row, and returns an empty list for an empty table.
     */
    public static List<YinyuejiaEntity> getAllYinyuejia() {

        SQLiteDatabase db = new MusicDatabaseHelper().openDatabase(App.getContext());

        //执行查询操作

        Cursor cursor = db.rawQuery("select * from yinyuejia", null);

        List<YinyuejiaEntity> list = new ArrayList<>();

        // moveToFirst is false when the query yields no rows, which skips the do-while loop;
        // without this check the loop body would read from a cursor that has no current row.
        if (cursor.moveToFirst()) {

            do {

                YinyuejiaEntity entity = new YinyuejiaEntity();

//取出数据库每一行的数据

                String name = cursor.getString(cursor.getColumnIndex("name"));

                String image = cursor.getString(cursor.getColumnIndex("image"));

                String content = cursor.getString(cursor.getColumnIndex("content"));

                String zuopin = cursor.getString(cursor.getColumnIndex("zuopin"));

                String chengjiu = cursor.getString(cursor.getColumnIndex("chengjiu"));


                entity.setName(name);

                entity.setImage(image);

                entity.setContent(content);

                entity.setZuopin(zuopin);

                entity.setChengjiu(chengjiu);

                list.add(entity);

            } while (cursor.moveToNext());

        }
        // The cursor is closed before its database, and both are closed before returning, because
        // every call opens its own handle.
        cursor.close();
        db.close();
        return list;

    }


    /**
     * Returns the rows whose type column equals itype, given to SQLite as a bound argument rather
     * than pasted into the SQL text. Each entity gets title, image, type and id.
     */
    public static List<YinyueEntity> getYinyueByType(String itype) {

        SQLiteDatabase db = new MusicDatabaseHelper().openDatabase(App.getContext());

        //执行查询操作

        Cursor cursor = db.rawQuery("select * from yinyue where type=?", new String[]{itype});

        List<YinyueEntity> list = new ArrayList<>();

        if (cursor.moveToFirst()) {

            do {

                YinyueEntity entity = new YinyueEntity();

//取出数据库每一行的数据

                String title = cursor.getString(cursor.getColumnIndex("title"));

                String image = cursor.getString(cursor.getColumnIndex("image"));

                String type = cursor.getString(cursor.getColumnIndex("type"));

                String id = cursor.getString(cursor.getColumnIndex("id"));


                entity.setTitle(title);

                entity.setImage(image);

                entity.setType(type);

                entity.setId(id);

                list.add(entity);

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();
        return list;

    }

    /**
     * Returns the child rows whose parentid equals the argument. Only title and audiourl are set,
     * so other fields keep whatever YinyueEntity starts with.
     */
    public static List<YinyueEntity> getYinyueByParentId(String parentid) {

        SQLiteDatabase db = new MusicDatabaseHelper().openDatabase(App.getContext());

        //执行查询操作

        Cursor cursor = db.rawQuery("select * from yinyue where parentid=?", new String[]{parentid});

        List<YinyueEntity> list = new ArrayList<>();

        if (cursor.moveToFirst()) {

            do {

                YinyueEntity entity = new YinyueEntity();

//取出数据库每一行的数据

                String title = cursor.getString(cursor.getColumnIndex("title"));

                String audiourl = cursor.getString(cursor.getColumnIndex("audiourl"));


                entity.setTitle(title);

                entity.setAudiourl(audiourl);


                list.add(entity);

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();
        return list;

    }

    /**
     * Returns the yueqi rows filtered on the guowai column, each mapped to title, image and
     * content.
     */
    public static List<YueqiEntity> getYueqiByGuowai(String guowai) {

        SQLiteDatabase db = new MusicDatabaseHelper().openDatabase(App.getContext());

        //执行查询操作

        Cursor cursor = db.rawQuery("select * from yueqi where guowai=?", new String[]{guowai});

        List<YueqiEntity> list = new ArrayList<>();

        if (cursor.moveToFirst()) {

            do {

                YueqiEntity entity = new YueqiEntity();

//取出数据库每一行的数据

                String title = cursor.getString(cursor.getColumnIndex("title"));

                String image = cursor.getString(cursor.getColumnIndex("image"));

                String content = cursor.getString(cursor.getColumnIndex("content"));


                entity.setTitle(title);

                entity.setImage(image);

                entity.setContent(content);


                list.add(entity);

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();
        return list;

    }
    /**
     * Looks up one zixunentity row by sysid and fills title, image, content, desstr and sysid from
     * it.
     */
    public static ZixunEntity getZixunById(String isysId) {
        SQLiteDatabase db = new MusicDatabaseHelper().openDatabase(App.getContext());
        //执行查询操作
        Cursor cursor = db.rawQuery("select * from zixunentity where sysid=?", new String[]{isysId});
        // The entity is created before the result is checked, so an unknown id yields a
        // ZixunEntity with unset fields instead of null; a null check cannot detect a miss.
        ZixunEntity entity = new ZixunEntity();
        // Only the first matching row is read, and any further rows with the same sysid are
        // ignored.
        if (cursor.moveToFirst()) {
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            String desstr = cursor.getString(cursor.getColumnIndex("desstr"));
            String sysId  = cursor.getString(cursor.getColumnIndex("sysid"));
            entity.setTitle(title);
            entity.setImage(image);
            entity.setContent(content);
            entity.setDesStr(desstr);
            entity.setSysId(sysId);
        }
        cursor.close();
        db.close();
        return entity;
    }

    public static JuqingEntity getJuqingById(String isysId) {
        SQLiteDatabase db = new MusicDatabaseHelper().openDatabase(App.getContext());
        //执行查询操作
        Cursor cursor = db.rawQuery("select * from juqingentity where sysid=?", new String[]{isysId});
        // As in getZixunById, a miss returns a blank entity. Only title, image and content are
        // copied, so sysId stays unset even on a hit.
        JuqingEntity entity = new JuqingEntity();
        if (cursor.moveToFirst()) {
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            entity.setTitle(title);
            entity.setImage(image);
            entity.setContent(content);
        }
        cursor.close();
        db.close();
        return entity;
    }


    /**
     * All rows of zixunentity with title, image and sysId, for the 资讯 list.
     */
    public static List<ZixunEntity> getAllZixun() {
        // Unlike getZixunById, the rows here leave content and desstr unset; the sysId set below
        // is the key for loading them.
        SQLiteDatabase db = new MusicDatabaseHelper().openDatabase(App.getContext());
        //执行查询操作
        Cursor cursor = db.rawQuery("select * from zixunentity", null);
        List<ZixunEntity> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ZixunEntity entity = new ZixunEntity();
                entity.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                entity.setImage(cursor.getString(cursor.getColumnIndex("image")));
                entity.setSysId(cursor.getString(cursor.getColumnIndex("sysid")));
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * All rows of juqingentity with title, image and sysId, for the 剧情 list.
     */
    public static List<JuqingEntity> getAllJuqing() {
        SQLiteDatabase db = new MusicDatabaseHelper().openDatabase(App.getContext());
        //执行查询操作
        Cursor cursor = db.rawQuery("select * from juqingentity", null);
        List<JuqingEntity> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                JuqingEntity entity = new JuqingEntity();
                // Content is not read here; passing this row's sysId to getJuqingById fetches it.
                entity.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                entity.setImage(cursor.getString(cursor.getColumnIndex("image")));
                entity.setSysId(cursor.getString(cursor.getColumnIndex("sysid")));
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }




    /**
     * Returns an open handle to the local database file, copying the asset first when that file is
     * absent, and returns null if the copy throws. It is an instance method, so each static query
     * creates a MusicDatabaseHelper just to call it.
     */
    public SQLiteDatabase openDatabase(Context context) {

        // The target is <data dir>/databases/jallelix.db, the same name as the asset read below.
        String dbPathStr = "/data/data/" + context.getPackageName() + "/databases";
        String currentDbFilePathStr = dbPathStr  + "/" + "jallelix.db";
//创建当前数据库文件路径

        File currentDbFile = new File(currentDbFilePathStr);
//如果该文件存在，说明已经将数据库文件复制到本应用的database包下了，

        if (currentDbFile.exists()) {

            Log.i("test","存在数据库");
//返回SQLite数据库

            return SQLiteDatabase.openOrCreateDatabase(currentDbFile, null);

        }
//如果未复制过数据库文件，则定位到本应用程序的database包下准备保存复制数据库文件

        File pathStr = new File(dbPathStr);
        Log.i("test","pathStr="+pathStr);

        // mkdir creates only the last path segment, beneath the app's own data directory. It
        // returns false when the folder already exists, and the copy below goes ahead in either
        // case.
        if(pathStr.mkdir()){
            Log.i("test","创建成功");

        }else{
            Log.i("test","创建失败");

        }

//将数据库文件写入内部存储

        try {
//从assets中获取数据库文件

            InputStream inStream = context.getAssets().open("jallelix.db");
            Log.i("test",""+inStream);
//通过FileOutputStream对象将数据库文件写入本应用database包下

            FileOutputStream fos = new FileOutputStream(currentDbFile);

            // Copies in chunks of 1024 bytes, and read returns -1 at end of stream, which ends the
            // loop. For example, a 5000-byte asset takes four full reads and one of 904 bytes.
            byte[] buffer = new byte[1024];

            int count = 0;

            while ((count = inStream.read(buffer)) > 0) {

                fos.write(buffer, 0, count);

            }

            fos.flush();

            fos.close();

            // After both streams close, the method calls itself. The file now exists, so that call
            // takes the early branch and opens the copy.
            inStream.close();

        } catch (IOException e) {

            e.printStackTrace();

            // Any IOException from opening the asset or writing the copy ends here, and the caller
            // receives null instead of a database.
            return null;

        }
//读取数据库

        return openDatabase(context);

    }

}
