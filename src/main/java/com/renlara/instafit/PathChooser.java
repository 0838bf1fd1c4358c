/*
 * Lets the user walk the folder tree, starting from the saved photo folder, and return one folder.
 * open sets current and refills the shared names list from that folder's sub-folders, then
 * notifies the adapter that wraps the same list. Item clicks call open again on a child or on the
 * parent. The choose button returns whatever current holds at that moment. The start folder is the
 * saved path, or its nearest ancestor that is a folder.
 */
package com.renlara.instafit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nocrop.photoeditor.squarepic.R;

import unnamed.BaseActivity;
import unnamed.SavePathStore;

/**
 * Folder chooser: lists the sub-folders of the current folder ("..", the parent, first); the
 * button returns the current folder in the extra "file".
 */
public class PathChooser extends BaseActivity {
    private static final String PARENT = "..";
    private File current;
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.path_chooser);
        // The adapter holds the same list object as names, so open only has to change names and
        // notify.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ListView list = findViewById(R.id.path_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String name = names.get(position);
            // Position 0 is ".." only when current has a parent. The root therefore offers no ".."
            // entry, and getParentFile never gives null here.
            open(PARENT.equals(name) ? current.getParentFile() : new File(current, name));
        });
        findViewById(R.id.path_choose).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("file", current.getAbsolutePath()));
            finish();
        });
        File start = new File(SavePathStore.getSavePath(this));
        // This walks upward while the path is not a folder. For example, /a/b/c with only /a
        // present stops at /a. At the root the loop stops even if the root is not a folder.
        while (!start.isDirectory() && start.getParentFile() != null) {
            start = start.getParentFile();
        }
        open(start);
    }

    private void open(File folder) {
        current = folder;
        ((TextView) findViewById(R.id.path_current)).setText(folder.getAbsolutePath());
        names.clear();
        // listFiles gives null when the folder cannot be read. The list then holds at most the
        // ".." entry.
        File[] children = folder.listFiles(File::isDirectory);
        if (children != null) {
            for (File child : children) {
                names.add(child.getName());
            }
        }
        // Sorting happens before ".." is inserted, so the parent entry stays first. The sort is
        // plain String order, so upper-case names come before lower-case ones.
        Collections.sort(names);
        if (folder.getParentFile() != null) {
            names.add(0, PARENT);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String u0() {
        return "PathChooser";
    }
}
