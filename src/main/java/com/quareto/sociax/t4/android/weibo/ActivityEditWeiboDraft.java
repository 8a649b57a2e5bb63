/*
 * Reopens a saved draft post for editing. loadDraft copies the ModelDraft from the launching
 * intent into the inherited editor fields, keeps only the image files that still exist, and
 * switches the type to 25 for a video or 26 when images survive. applyChannel puts the draft's
 * channel id on the post model. hasUnsavedChanges compares the live editor state with the draft.
 * The image selection is shared through the static ImageSelection.selectedPaths, which loadDraft
 * clears and refills.
 */
package com.quareto.sociax.t4.android.weibo;

import android.content.Intent;

import com.quareto.sociax.t4.android.img.ImageSelection;
import com.quareto.sociax.t4.model.ModelDraft;
import com.quareto.sociax.t4.model.ModelWeibo;

import java.io.File;
import java.util.ArrayList;

public class ActivityEditWeiboDraft extends ActivityCreateBase {
	/**
	 * Draft image paths that existed at load time; hasUnsavedChanges compares them with the live
	 * selection.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Zero means no channel, and applyChannel then leaves the post type as the base class set it.
	 */
	private int channelId = 0;
	protected int weiboType = 23;

	@Override
	protected void loadDraft() {
		draft = (ModelDraft) getIntent().getSerializableExtra("draft");
		currentType = draft.getType();
		weiboType = currentType;
		content = draft.getContent();
		channelId = draft.getChannel_id();
		if (draft.isHasVideo()) {
			videoPath = draft.getVideoPath();
			currentType = 25;
		} else if (draft.isHasImage()) {
			// Clearing first keeps images picked in an earlier editor session out of this draft's
			// selection.
			ImageSelection.selectedPaths.clear();
			// keep only the draft images that still exist on disk
			for (int i = 0; i < draft.getImageList().size(); i++) {
				File file = new File(draft.getImageList().get(i));
				if (file.exists()) {
					ImageSelection.selectedPaths.add(draft.getImageList().get(i));
					imagePaths.add(draft.getImageList().get(i));
				}
			}
			// If every draft image has been deleted, the type stays as stored in the draft.
			if (!imagePaths.isEmpty()) {
				currentType = 26;
			}
		} 

		// Coordinates are read only when an address is present, and they must then parse as
		// doubles.
		if (draft.getAddress() != null) {
			latitude = Double.parseDouble(draft.getLatitude());
			longitude = Double.parseDouble(draft.getLongitude());
			address = draft.getAddress();
		}
	}

	@Override
	protected void applyChannel() {
		super.applyChannel();
		if (this.channelId!=0) {
			((ModelWeibo)this.postModel).setType(""+this.channelId);
		}

	}

	@Override
	protected void onPrepare() {
		super.onPrepare();
	}

	@Override
	protected boolean hasUnsavedChanges() {
		// A changed type alone counts as a change: a draft stored as 23 that reloads with
		// surviving images (now 26) reports unsaved changes with no edits made.
		if (draft.getType() != currentType) {
			return true;
		} else {
			content = getContentInput();
			if (currentType == 23) {
				if(content.length() == 0){
					return false;
				}
				if (!draft.getContent().equals(content)) {
					return true;
				}
			} else if (currentType == 26) {
				if (!draft.getContent().equals(content)) {
					return true;
				}
				// Equal sizes plus containment means the same set, order ignored: draft [a,b]
				// against selection [b,a] is unchanged, [a,c] is changed.
				if (imagePaths == null || imagePaths.size() != ImageSelection.selectedPaths.size()) {
					return true;
				}
				for (int i = 0; i < imagePaths.size(); i++) {
					if (!ImageSelection.selectedPaths.contains(imagePaths.get(i))) {
						return true;
					}
				}
			} else if (currentType == 25) {
				if (!videoPath.equals(draft.getVideoPath())) {
					return true;
				}
				if (!draft.getContent().equals(content)) {
					return true;
				}
			} else if (currentType == 28) {
				if (content.length() == 0) {
					return false;
				}
				if (!draft.getContent().equals(content)) {
					return true;
				}
			}

			// Location counts only when a coordinate is non-zero, and it is compared as text, so
			// 31.2 must equal the stored "31.2" exactly.
			if ((latitude != 0 || longitude != 0) && (!String.valueOf(latitude).equals(draft.getLatitude()) || !String.valueOf(longitude).equals(draft.getLongitude()))) {
				return true;
			}

			return false;
		}
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
	}
}
