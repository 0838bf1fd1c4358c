package com.renlara.instafit;

/** Named by PhotoActivity, whose native body uses it. */
public class PhotoExporter {
}
