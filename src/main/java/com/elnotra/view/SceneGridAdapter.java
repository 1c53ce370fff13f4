/*
 * Drives a grid of scenes that ends in an add-scene tile and switches between the three SceneMode
 * values. The constructor copies the given scenes and appends a placeholder entry for the add
 * tile. It also marks every id unchecked and decodes each scene's image from assets into a map
 * keyed by path. In NORMAL mode getView marks the scene whose id equals selectedId, in EDITING it
 * shows a delete icon, and in PUSHING it shows a check mark read from checkedStates.
 * toggleChecked, getCheckedCount and getCheckedScenes share that map, and setMode adds or removes
 * the placeholder.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SceneGridAdapter extends BaseAdapter {

	/**
	 * Decoded scene images, keyed by asset path; scenes sharing a path share one bitmap.
	 */
	private Map<String, Bitmap> bitmaps;
	private List<RemoteScene> scenes;
	private String selectedId;

	/**
	 * Checked flag per scene id, filled with false for every id present at construction, including
	 * the placeholder.
	 */
	private Map<String, Boolean> checkedStates;

	private int selectedMode;

	private Context context;
	private LayoutInflater inflater;

	public SceneGridAdapter(Context context, List<RemoteScene> scenes) {

		this.context = context;
		inflater = LayoutInflater.from(this.context);

		this.scenes = scenes;

		// The caller's list is copied, so appending the placeholder and later removals never touch
		// it.
		this.scenes = new ArrayList<RemoteScene>();

		if (scenes != null) {
			this.scenes.addAll(scenes);
		}

		// placeholder entry for the "add scene" button
		RemoteScene addSceneRemote = new RemoteScene();
		addSceneRemote.setId("0000000000000000000000000000000");

		this.scenes.add(addSceneRemote);

		checkedStates = new HashMap<String, Boolean>();
		for (RemoteScene scene : this.scenes) {
			if (scene != null && scene.getId() != null) {
				checkedStates.put(scene.getId(), false);
			}
		}

		bitmaps = loadSceneImages();

		IControlApplication.getInstance();
		// Starts with the scene id the application reports as displayed. If that id is null, the
		// first tile is marked in NORMAL mode.
		this.selectedId = IControlApplication.getDisplayedSceneId();

	}

	/**
	 * Looks up images only for real scenes that have a path. A path without the pics/scenes/
	 * prefix gets it added, and the scene's own path is rewritten so later lookups by
	 * getDisplayImg_path match the map key. For a path of beach.png the asset read is
	 * pics/scenes/beach.png.
	 */
	private Map<String, Bitmap> loadSceneImages() {

		Logger.d("SceneGridAdapter", "loadScenesImgs .... ");

		Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = null;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		opt.inDither = false;
		InputStream is = null;
		for (RemoteScene scene : this.scenes) {

			if (scene != null && scene.getId() != null
					&& !scene.getId().equals("0000000000000000000000000000000")
					&& scene.getDisplayImg_path() != null) {
				// TODO: 未处理解码出错的情况
				if (bitmaps.get(scene.getDisplayImg_path()) != null) {
					// A path already decoded for an earlier scene is not read again.
					continue;
				}

				if (!scene.getDisplayImg_path().contains(
								"pics/scenes/")) {
					scene.setDisplayImg_path("pics/scenes/"
							+ scene.getDisplayImg_path());
				}

				try {

					is = context.getResources().getAssets()
							.open(scene.getDisplayImg_path());
					Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
					bitmaps.put(scene.getDisplayImg_path(), bitmap);

				} catch (IOException e1) {
					e1.printStackTrace();
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

			// Closes the most recently opened stream after each scene.
			if (is != null)
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

		}

		return bitmaps;
	}

	/**
	 * Counts all entries but the last, which is the add-scene placeholder while in NORMAL mode.
	 * With three scenes plus the placeholder, getCount is 4 and this returns 3.
	 */
	public final int getSceneCount() {
		return scenes != null ? scenes.size() - 1 : 0;
	}

	public final RemoteScene getScene(int position) {
		return scenes != null ? scenes.get(position) : null;
	}

	public final void removeScene(RemoteScene scene) {
		scenes.remove(scene);
	}

	/**
	 * The id must already be a key of checkedStates; an unknown id unboxes null and throws
	 * NullPointerException.
	 */
	public final void toggleChecked(String id) {
		if (id != null) {
			boolean oldChecked = checkedStates.get(id);
			checkedStates.put(id, !oldChecked);
			notifyDataSetChanged();
		}
	}

	public final int getMode() {
		return selectedMode;
	}

	/**
	 * EDITING and PUSHING each drop the last entry, and any other mode appends a new placeholder.
	 * So the list ends with exactly one placeholder only when calls alternate between NORMAL and
	 * another mode. Entering PUSHING also clears every check mark.
	 */
	public final void setMode(int mode) {
		selectedMode = mode;

		if (this.selectedMode == SceneMode.EDITING) {
			// 编辑模式下不需要增加场景按钮
			this.scenes.remove(scenes.size() - 1);
		} else if (this.selectedMode == SceneMode.PUSHING) {
			// 选中模式，取消所有选中状态
			this.scenes.remove(scenes.size() - 1);
			for (String sceneId : checkedStates.keySet()) {
				if (sceneId != null) {
					checkedStates.put(sceneId, false);
				}
			}
		} else {
			RemoteScene addSceneRemote = new RemoteScene();
			addSceneRemote.setId("0000000000000000000000000000000");

			this.scenes.add(addSceneRemote);
		}

		notifyDataSetChanged();
	}

	/**
	 * Same precondition as toggleChecked: an id missing from the map throws on unboxing.
	 */
	public final boolean isChecked(String id) {
		return checkedStates.get(id);
	}

	public final int getCheckedCount() {
		int count = 0;
		for (RemoteScene scene : this.scenes) {
			// Identity comparison with Boolean.TRUE holds because the map's values come from
			// autoboxing, which returns the cached Boolean instances.
			if (scene != null && scene.getId() != null
					&& checkedStates.get(scene.getId()) == Boolean.TRUE) {
				count += 1;
			}
		}

		return count;
	}

	/**
	 * Finds the bitmap by the scene's current path, which loadSceneImages already prefixed.
	 */
	public final Bitmap getBitmap(int position) {
		return bitmaps.get(getScene(position).getDisplayImg_path());
	}

	public final void setSelectedId(String id) {
		this.selectedId = id;
	}

	public final List<RemoteScene> getCheckedScenes() {
		List<RemoteScene> checkedScenes = new ArrayList<RemoteScene>();

		for (RemoteScene scene : this.scenes) {
			if (scene != null && scene.getId() != null
					&& checkedStates.get(scene.getId()) == Boolean.TRUE) {
				checkedScenes.add(scene);
			}
		}

		return checkedScenes;
	}

	public final String getSelectedId() {
		return selectedId;
	}

	@Override
	public final int getCount() {
		return scenes != null ? scenes.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return getScene(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		Logger.e("SceneGridAdapter", "getView......position=" + position);

		SceneGridHolder holder = null;
		if (convertView == null) {
			holder = new SceneGridHolder(this);

			convertView = inflater.inflate(
					R.layout.layout_grid_item_scene, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.imgview_scene_unit_scene_img);
			holder.stateIcon = (ImageView) convertView
					.findViewById(R.id.imgview_scene_unit_state);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.txtview_scene_unit_scene_name);
			holder.infoText = (TextView) convertView
					.findViewById(R.id.txtview_scene_unit_scene_info);
			holder.selectIcon = (ImageView) convertView
					.findViewById(R.id.imgview_scene_unit_selected_for_pushing);

			// The image is sized as a 9 by 6 block of layout cells; for example, a cell width of
			// 40 px gives 360 by 240 px. The cast needs the image to sit in a RelativeLayout.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image
					.getLayoutParams();
			layoutParams.width = ScreenAdapter.getInstance(this.context)
					.getLayoutCellWidth() * 9;
			layoutParams.height = ScreenAdapter.getInstance(this.context)
					.getLayoutCellWidth() * 6;

			holder.image.setLayoutParams(layoutParams);

			convertView.setTag(holder);
		} else {
			holder = (SceneGridHolder) convertView.getTag();
		}

		// A recycled tile may have views hidden while it showed the placeholder, so these are made
		// visible again before this position is bound.
		holder.image.setVisibility(View.VISIBLE);
		holder.stateIcon.setVisibility(View.VISIBLE);
		holder.nameText.setVisibility(View.VISIBLE);
		holder.infoText.setVisibility(View.VISIBLE);

		RemoteScene scene = scenes.get(position);

		// Real scenes show their image, name and remote count; the placeholder falls through to
		// the add-button branch below.
		if (scene.getId() != null
				&& scene.getId()
						.equals("0000000000000000000000000000000") == false) {
			holder.image.setImageBitmap(bitmaps.get(scene
					.getDisplayImg_path()));
			holder.nameText.setText(scene.getName());
			if (scene.getRemotes() != null) {
				holder.infoText.setText(scene.getRemotes().size()
						+ context
								.getString(R.string.SceneActivity_scene_info_txtview_set_txt));
			} else {
				holder.infoText.setText("0"
						+ context
								.getString(R.string.SceneActivity_scene_info_txtview_set_txt));
			}

			if (this.selectedMode == SceneMode.EDITING) {
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.selectIcon.setVisibility(View.GONE);
				holder.stateIcon.setImageResource(R.drawable.img_delete);
			} else if (this.selectedMode == SceneMode.PUSHING) {
				holder.stateIcon.setVisibility(View.GONE);
				holder.selectIcon.setVisibility(View.VISIBLE);
				if (checkedStates.get(scene.getId()) == Boolean.TRUE) {
					holder.selectIcon
							.setImageResource(R.drawable.img_choose_yes);
				} else {
					holder.selectIcon
							.setImageResource(R.drawable.img_choose_no);
				}

			} else {
				holder.selectIcon.setVisibility(View.GONE);
				// Without a displayed scene id, the tile at position 0 is shown as selected.
				if (selectedId == null) {
					if (position == 0) {
						holder.stateIcon.setVisibility(View.VISIBLE);
						holder.stateIcon
								.setImageResource(R.drawable.img_selected);
					} else {
						holder.stateIcon.setVisibility(View.GONE);
					}
				} else {
					if (selectedId.equals(scene.getId())) {
						holder.stateIcon.setVisibility(View.VISIBLE);
						holder.stateIcon
								.setImageResource(R.drawable.img_selected);
					} else {
						holder.stateIcon.setVisibility(View.GONE);
					}
				}
			}
		} else {
			holder.stateIcon.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.GONE);
			holder.infoText.setVisibility(View.GONE);
			holder.selectIcon.setVisibility(View.GONE);

			// The add tile is hidden entirely in EDITING and PUSHING, and shows the add button
			// otherwise.
			if (this.selectedMode == SceneMode.EDITING
					|| this.selectedMode == SceneMode.PUSHING) {
				holder.image.setVisibility(View.GONE);
			} else {
				holder.image.setVisibility(View.VISIBLE);
				holder.image.setImageResource(R.drawable.btn_add);
			}
		}

		return convertView;
	}

}
