/*
 * Looks up a row's file-type icon and name views once at construction, so SmbFileAdapter can
 * rebind them without searching again.
 */
package com.letv.dpkk.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.R;

class SmbFileViewHolder {

    TextView nameText;

    ImageView icon;

    public SmbFileViewHolder(View base) {
        icon = (ImageView) base.findViewById(R.id.upload_doc_filetype);
        nameText = (TextView) base.findViewById(R.id.upload_doc_textview_name);
    }
}
