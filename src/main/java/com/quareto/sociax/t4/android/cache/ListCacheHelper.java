package com.quareto.sociax.t4.android.cache;

import android.content.Context;

import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The last page of a list, kept in the app's cache folder so that the list shows it before the
 * server answers.
 */
public class ListCacheHelper {
    private final File file;

    private ListCacheHelper(File file) {
        this.file = file;
    }

    public static ListCacheHelper getInstance(Context context, ListData.DataType type) {
        return new ListCacheHelper(new File(context.getCacheDir(), "list_" + type.name()));
    }

    /** Up to count kept items; none when nothing is kept. */
    @SuppressWarnings("unchecked")
    public ListData<SociaxItem> getList(int count) {
        ListData<SociaxItem> list = new ListData<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                for (SociaxItem item : (ListData<SociaxItem>) in.readObject()) {
                    if (list.size() < count) {
                        list.add(item);
                    }
                }
            } catch (Exception e) {
                file.delete();
            }
        }
        return list;
    }

    public synchronized void save(ListData<SociaxItem> list) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(list);
        } catch (Exception e) {
            file.delete();
        }
    }
}
