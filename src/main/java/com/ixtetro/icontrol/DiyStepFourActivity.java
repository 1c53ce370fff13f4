/*
 * Final step of building a custom remote. initView loads the pending remote from
 * RemoteStateManager, fills the device form (brand, serial number, type, note, producer) and
 * decides which fields can be edited. The finish button runs checkInfos, which validates the form
 * and builds editMachine. It then calls finishDiy, passing whether that machine differs from the
 * remote's current one. finishDiy stamps the remote, saves it as new or over the stored copy,
 * reloads it, broadcasts that DIY finished, and opens either the remote screen of a scene or the
 * add-scene screen. A brand chosen elsewhere comes back through onActivityResult into
 * selectedBrand, which getEditBrand and checkInfos read.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.DuplicateKeyRemover;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.BrandSpinnerAdapter;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.irda.IrDAManager;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.layout_diy_step_four)
public class DiyStepFourActivity extends IControlBaseActivity {
	
	/**
	 * The pending remote taken from RemoteStateManager in initView. checkInfos,
	 * checkMachineChanged and finishDiy dereference it, so they need initView to have run with a
	 * pending remote.
	 */
	Remote diyRemote;
	
	EditText producerEdit;
	
	private TextView brandText;
	
    /**
     * Brand shown in brandText. initView sets it from the intent, the remote's machine or a
     * default for the machine type, and onActivityResult replaces it. When its number is all
     * zeros, getEditBrand replaces it again with a brand formed from the typed text.
     */
    private Brand selectedBrand;
    
    // 品牌输入框（选择“其他”品牌时手动输入）
    private AutoCompleteTextView brandAutoText;
	
	
	private Button finishButton;
	
	EditText serialNumberEdit;
	
	EditText machineTypeEdit;
	
	EditText noteEdit;
	
	private TextView diyInfosText;
	
    /**
     * Device built from the form. initView starts it with only the machine type, and checkInfos
     * adds serial number, brand and remarks. checkMachineChanged compares it with the remote's
     * machine, and finishDiy stores it in the remote.
     */
    RemoteDevice editMachine;
    
    private BrandSpinnerAdapter brandAdapter;
	
	
	/**
	 * True when the pending remote's machine already has both a serial number and a brand. It
	 * turns off the duplicate-machine check, chooses the save path in finishDiy and drives which
	 * fields are editable.
	 */
	boolean isUpdate = false;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initialized is inherited; this branch only logs, and the form itself is built from
		// onStart.
		if( !initialized )
		{
			Logger.e("DIY_FOUR", "DiyStepFourActivity.......................onCreate...");
		}
	}
	/**
	 * Builds, but does not show, a notice dialog whose message is the string resource msgIndex.
	 * Its OK button only dismisses it, so checkInfos calls show() itself and then returns false.
	 */
	final ButtonDialog buildNoticeDialog(int msgIndex) {
		String informationText = getString(msgIndex);
		ButtonDialog dialog = null;
		DialogBuilder the_builder = new DialogBuilder(DiyStepFourActivity.this);
		the_builder.setTitle(R.string.public_dialog_tittle_notice);

		the_builder.setIcon(android.R.drawable.stat_sys_warning);
		the_builder.setMessage(informationText);
		the_builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog = the_builder.create();
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// View, database and remote references are dropped after the base class has done its own
		// teardown.
		finishButton = null;
		databaseManager = null;
		diyRemote = null;
		producerEdit = null;
		brandAutoText = null;
		brandText = null;
		serialNumberEdit = null;
		diyInfosText = null;
		Logger.w("DIY_FOUR", "DiyStepFourActivity...onDestroy...");
	}

	/**
	 * Returns null when no brand is chosen, or when the all-zero brand is chosen but the typed
	 * text is blank after trimming and removing apostrophes. Otherwise, for the all-zero brand, it
	 * overwrites selectedBrand with Brand.formBrand of that text, so later calls see the formed
	 * brand.
	 */
	final Brand getEditBrand() {
		Logger.d("DIY_FOUR", "getEditBrand.........");
		
		Logger.d("DIY_FOUR", "getEditBrand..........mSelectedBrand = " + selectedBrand);
		if( selectedBrand == null ) {
			return null;
		}
		// 品牌编号全为0表示用户自行输入的品牌
		if( selectedBrand.getBrand_number().equals("00000000000000000000000000000000")) {
            // Apostrophes are stripped from typed brand text here and in checkInfos, e.g. " O'Neil
            // " becomes "ONeil".
            if( brandAutoText.getText() == null || brandAutoText.getText().toString().trim().replace("'", "").equals("") ) {
                return null;
            }
            selectedBrand = Brand.formBrand(brandAutoText.getText().toString().trim().replace("'", ""));
		}
		
		Logger.d("DIY_FOUR", "getEditBrand..#################################################.......brand=" + selectedBrand);
		
		return selectedBrand;
	}

	/**
	 * infoChanged says whether the form's device differs from the saved one; needRecover chooses
	 * overwriting over saving a copy when it does. The finish button passes checkMachineChanged()
	 * and false.
	 */
	void finishDiy(boolean infoChanged, boolean needRecover) {
		Logger.w("DIY_FOUR", "finishDiy........DIY结束。。回收图片@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		if( pageManager != null ) {
			// Bitmaps held by pageManager are released first, since this step ends the DIY flow.
			pageManager.recycleBitmaps();
		}
		User user = VariableManager.getInstance().getUserInfo();
		if( user == null ) {
			user = User.getEmptyUser();
		}
		// On every save path the remote records the app version code and the local screen
		// resolution, and is marked as not uploaded.
		diyRemote.setAppVersion(getAppPackageInfo().versionCode);
		diyRemote.setDiyResolution(ScreenAdapter.getInstance(getApplicationContext()).getLocalResolution());
		Logger.w("DIY_FOUR", "finishDiy..........appVersion=" + diyRemote.getAppVersion());
		diyRemote.setUploaded(false);
		diyRemote.setNote(noteEdit.getText().toString().trim());
		diyRemote.setMachine(editMachine);
		// Duplicate keys are removed before any save path runs, so the id reassignment loop below
		// also works on the reduced key list.
		DuplicateKeyRemover.removeDuplicateKeys(diyRemote.getKeys());
		Logger.w("DIY_FOUR", "##########################################  isUpdate=" + isUpdate + ",infoChanged=" + infoChanged
				+ ",needRecover=" + needRecover);
		// Display text takes the name as it stands before RemoteUtils.getRemoteName regenerates
		// the name on both branches below.
		diyRemote.setDisplayText(diyRemote.getName());
		// A new remote gets the current user (or the empty user) as author, the white skin, a
		// generated name and the detected language. It is then saved and reported as an analytics
		// event.
		if( !isUpdate ) {
			diyRemote.setAuthor(user);
			diyRemote.setStyle(SkinStyle.white.getCode());
			diyRemote.setName(RemoteUtils.getRemoteName(diyRemote));
			Logger.w("DIY_FOUR", "finishDiy.........isUpdate=" + isUpdate + ",新增！！！！");
			diyRemote.setLangue(Language.detectLanguage().getCode());
			// The second saveDiy argument is false on both new-remote paths and true on both
			// overwrite paths.
			databaseManager.saveDiy(diyRemote, false);
			MobclickAgent.onEvent(getApplicationContext(), "icontrol_diy_ctr_success");
		}
		else {
			diyRemote.setName(RemoteUtils.getRemoteName(diyRemote));
			// Unchanged device info, or an explicit overwrite, replaces the stored remote.
			if( !infoChanged ) {
				databaseManager.saveDiy(diyRemote, true);
			}
			else if( needRecover ) {
				databaseManager.saveDiy(diyRemote, true);
			}
			else {
				// 电器信息已修改且不覆盖：按新遥控器保存，所有按键重新分配id
				diyRemote.setUsedTimes(0);
				for( RemoteKey key : diyRemote.getKeys() ) {
					String keyId = RemoteUtils.generateId();
					key.setId(keyId);
					// Each infrared code and key position gets the same fresh id as its key, so
					// they stay linked to it in the copy.
					for( InfraredKey infrared : key.getInfrareds() ) {
						infrared.setKey_id(keyId);
					}
					for( KeyPosition position : key.getPositions() ) {
						position.setKey_id(keyId);
					}
				}
				databaseManager.saveDiy(diyRemote, false);
			}
		}
		
		// The remote is reloaded from the database, and its disabled, feature and position data
		// are filled. It then becomes the displayed remote, with its id saved and type 0. If the
		// reload returns null, diyRemote is used for the scene and navigation steps below and the
		// displayed remote is left unchanged.
		Remote remote = databaseManager.reloadRemote(diyRemote);
		if( remote != null ) {
			databaseManager.fillDisableAndFeatureKeys(remote);
			databaseManager.fillRemoteKeyPositions(remote);
			// An edited remote replaces its old copy in the scenes held in memory.
			RemoteStateManager.getInstance().refreshAfterEdit(remote);
			RemoteStateManager.getInstance().setDisplayedRemote(remote);
			IControlApplication.getInstance();
			IControlApplication.saveDisplayedRemoteId(remote.getId());
			IControlApplication.getInstance();
			IControlApplication.saveDisplayedRemoteType(0);
		}
		if( remote == null ) {
			remote = diyRemote;
		}
		
		Intent intent = new Intent();
		intent.setAction("com.elnotra.broadcast.diy_finished");
		sendBroadcast(intent);
		Logger.v("BaseActivity", "发送diy完成广播...");
		// The pending remote is cleared; the diy_finished broadcast above closes all DIY screens
		// before the next screen opens.
		RemoteStateManager.getInstance().setPendingRemote(null);
		
		// The scene id comes from the intent extra first and falls back to the displayed scene id.
		// A null scene leads to the add-scene screen.
		String sceneId = getIntent().getStringExtra("intent_params_scene_id");
		if( sceneId == null ) {
			IControlApplication.getInstance();
			sceneId = IControlApplication.getDisplayedSceneId();
		}
		RemoteScene scene = RemoteStateManager.getInstance().getSceneById(sceneId);
		Logger.d("DIY_FOUR", "finishDiy........DIY结束............跳转到遥控器页面或添加场景页面.........scene_id = "
				+ sceneId + ",scene = " + scene);
		
		// In state 1 the remote is also synced to IrDAManager. The state is then reset to 0 so a
		// later finish does not sync again.
		if( VariableManager.getInstance().getState() == 1 ) {
			// In state 1 a missing scene falls back to the current scene, so this path opens the
			// remote screen whenever a current scene exists.
			scene = scene == null ? RemoteStateManager.getInstance().getCurrentScene() : scene;
			IrDAManager.getInstance(getApplicationContext()).syncRemote(diyRemote);
			VariableManager.getInstance().setState(0);
			Toast.makeText(getApplicationContext(), "匹配遥控器成功，同步遥控器数据给FP", Toast.LENGTH_SHORT).show();
		}
		
		if( scene != null ) {
			// The remote is matched by id, so a scene that already holds it does not get a second
			// copy in the database or in memory.
			boolean found = false;
			for( Remote sceneRemote : scene.getRemotes() ) {
				if( sceneRemote.getId().equals(remote.getId()) ) {
					found = true;
					break;
				}
			}
			if( !found ) {
				databaseManager.addRemoteToScene(scene, remote);
				scene.getRemotes().add(remote);
			}
			Intent remoteIntent = new Intent(this, BaseRemoteActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP brings back an existing BaseRemoteActivity in the task and
			// finishes the activities above it, instead of stacking a new one.
			remoteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(remoteIntent);
			return;
		}
		
		Logger.d("DIY_FOUR", "finishDiy...........go to create a new sceneView ...");
		// With no scene, the add-scene screen receives the remote id, and RemoteStateManager keeps
		// the remote as its last remote.
		Intent sceneIntent = new Intent(this, AddSceneActivity.class);
		sceneIntent.putExtra("intent_params_selected_remote_id", remote.getId());
		RemoteStateManager.getInstance().setLastRemote(remote);
		startActivity(sceneIntent);
	}

	/**
	 * Validates the form in a fixed order and shows a notice for the first failure. The checks
	 * are: brand with a non-empty name, serial number present, no forbidden characters in the
	 * serial or brand names, length limits, and a valid type text for type other. Only after all
	 * of them pass does it fill editMachine and, for a new remote, reject a machine already saved.
	 * Returns true only when every check passes.
	 */
	final boolean checkInfos() {
		boolean checkOK = false;
		Brand brand = getEditBrand();
		Logger.e("DIY_FOUR", "checkInfos.........editBrand=" + brand);
		String note = noteEdit.getText().toString().trim().replace("'", "");
		
		if( brand != null ) {
			Logger.d("DIY_FOUR", "品牌信息是否为空 -> "
					+ ((brand.getBrand_cn() == null || brand.getBrand_cn().equals(""))
					&& (brand.getBrand_tw() == null || brand.getBrand_tw().equals(""))
					&& (brand.getBrand_en() == null || brand.getBrand_en().equals(""))
					&& (brand.getBrand_other() == null || brand.getBrand_other().equals(""))));
		}
		
		// A brand counts as present when at least one of its four names is non-empty.
		if( brand != null && ((brand.getBrand_cn() != null && !brand.getBrand_cn().equals(""))
				|| (brand.getBrand_tw() != null && !brand.getBrand_tw().equals(""))
				|| (brand.getBrand_en() != null && !brand.getBrand_en().equals(""))
				|| (brand.getBrand_other() != null && !brand.getBrand_other().equals(""))) ) {
			
			Editable serialText = serialNumberEdit.getText();
			if( serialText != null && !serialText.toString().trim().replace("'", "").equals("") ) {
				
				// The pattern accepts one or more characters, none of which is ^ " ' | @ & ! or %,
				// e.g. "TV 55" passes and "TV&55" fails. The serial is tested untrimmed and with
				// its apostrophes kept.
				if( !serialText.toString().matches("[^\\^\"^'^|^@^&^!^%]+") ) {
					buildNoticeDialog(R.string.DiyStepFourActivity_machine_serialnumber_input_error).show();
				}
				else if( (brand.getBrand_cn() != null && !brand.getBrand_cn().equals("")
						&& !brand.getBrand_cn().matches("[^\\^\"^'^|^@^&^!^%]+"))
						|| (brand.getBrand_tw() != null && !brand.getBrand_tw().equals("")
						&& !brand.getBrand_tw().matches("[^\\^\"^'^|^@^&^!^%]+"))
						|| (brand.getBrand_en() != null && !brand.getBrand_en().equals("")
						&& !brand.getBrand_en().matches("[^\\^\"^'^|^@^&^!^%]+"))
						|| (brand.getBrand_other() != null && !brand.getBrand_other().equals("")
						&& !brand.getBrand_other().matches("[^\\^\"^'^|^@^&^!^%]+")) ) {
					buildNoticeDialog(R.string.DiyStepFourActivity_machine_name_error).show();
				}
				else if( !((brand.getBrand_number() != null && !brand.getBrand_number().equals("00000000000000000000000000000000"))
						|| (countChars(brand.getBrand_cn()) <= 50 && countChars(brand.getBrand_tw()) <= 50
						&& countChars(brand.getBrand_en()) <= 50 && countChars(brand.getBrand_other()) <= 50)) ) {
					// 只有自行输入的品牌才检查名称长度
					buildNoticeDialog(R.string.DiyStepFourActivity_machine_name_too_long).show();
				}
				else if( countChars(serialText.toString().trim().replace("'", "")) > 50 ) {
					// The serial limit applies to the trimmed, apostrophe-free text: e.g. 26
					// Chinese characters count 52 and fail, while 50 letters or digits pass.
					ButtonDialog dialog = buildNoticeDialog(R.string.DiyStepFourActivity_machine_serialnumber_too_long);
					Logger.d("DIY_FOUR", "machineSerianNumberMsg........noticeDialog=" + dialog);
					dialog.show();
				}
				else if( note.length() >= 200 ) {
					// The note limit counts plain String length, not countChars, so any 199
					// characters pass.
					buildNoticeDialog(R.string.DiyStepFourActivity_machine_note_too_long).show();
				}
				else {
					// For type other, the type text must be 1 to 20 characters of raw length and
					// pass the same character filter. It is stored below as the machine's remarks.
					if( diyRemote.getMachine().getMachineType() == MachineType.other ) {
						String typeText = machineTypeEdit.getText().toString();
						if( typeText == null || typeText.equals("") || typeText.length() > 20 ) {
							buildNoticeDialog(R.string.DiyStepFourActivity_other_machine_type).show();
							return checkOK;
						}
						if( !typeText.matches("[^\\^\"^'^|^@^&^!^%]+") ) {
							buildNoticeDialog(R.string.DiyStepFourActivity_other_machine_type_input_error).show();
							return checkOK;
						}
					}
					
					if( editMachine == null ) {
						editMachine = new RemoteDevice();
						editMachine.setMachineType(diyRemote.getMachine().getMachineType());
					}
					String serialNumber = serialNumberEdit.getText().toString().trim().replace("'", "");
					editMachine.setSerialnumber(serialNumber);
					editMachine.setBrand(getEditBrand());
					if( editMachine.getMachineType() == MachineType.other ) {
						editMachine.setRemarks(machineTypeEdit.getText().toString().trim().replace("'", ""));
						Logger.d("DIY_FOUR", "makeMachine..#################################################.......editMachine.remarks="
								+ editMachine.getRemarks());
					}
					
					Logger.e("DIY_FOUR", "checkInfos...........isUpdate=" + isUpdate);
					// The duplicate-machine lookup runs only for a new remote, so an edited remote
					// is not rejected for matching its own stored machine.
					if( !isUpdate && databaseManager.existDiyedMachine(editMachine) ) {
						buildNoticeDialog(R.string.DiyStepFourActivity_diy_exist_ctr).show();
					}
					else {
						checkOK = true;
					}
				}
			}
			else {
				buildNoticeDialog(R.string.DiyStepFourActivity_havnt_input_machine_serialnumber).show();
			}
		}
		else {
			buildNoticeDialog(R.string.DiyStepFourActivity_havnt_input_machine_brand).show();
		}
		
		return checkOK;
	}
	
	// 字母和数字按1个字符计算，其他字符按2个计算
	static int countChars(String string) {
		
		// Null or empty counts as 0, so missing brand names pass the length check.
		if( string == null || string.equals("")) {
			return 0;
		}
    	final String keysStr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    	int chars = 0;
		
		   // Each char is looked up in keysStr: ASCII letters and digits add 1 and anything else
		   // adds 2. For example, "TV-55" gives 4 + 2 = 6, and two Chinese characters give 4.
		   for (int i = 0; i < string.length(); i++) {
		        String temp = string.substring(i, i + 1);
		        if ( keysStr.indexOf(temp) >= 0) {
		            chars++;
		        } else {
		            chars += 2;
		        }
         }
		
		return chars;
	}

	/**
	 * Reports whether the form's device differs from the remote's stored machine, using
	 * RemoteDevice.equals. It needs checkInfos to have filled editMachine first, as the finish
	 * button ensures.
	 */
	final boolean checkMachineChanged() {
		RemoteDevice oldMachine = diyRemote.getMachine();
		Logger.i("DIY_FOUR", "checkMachineChanged..........oldMachine=" + oldMachine);
		Logger.w("DIY_FOUR", "checkMachineChanged..........editMachine=" + editMachine);
		return !oldMachine.equals(editMachine);
	}

	
	@Override
	protected final void initView() {
		
		// Without a pending remote the form is not built and the finish button gets no listener.
		if( RemoteStateManager.getInstance().getPendingRemote() == null ) {
			 Toast.makeText(this, R.string.DiyStepFourActivity_diyctr_is_null, 3000).show();
			 return;
		}
		
		
		User user = VariableManager.getInstance().getUserInfo();
		if( user == null ) {
			user =  User.getEmptyUser();
		}
		diyRemote = RemoteStateManager.getInstance().getPendingRemote();
		
		Logger.e("DIY_FOUR", "initWidget..............diyRemote.keys.size = " + diyRemote.getKeys().size());
		
		// editMachine starts with only the machine type copied; brand and serial are added from
		// the form in checkInfos.
		editMachine = new RemoteDevice();
		editMachine.setMachineType(diyRemote.getMachine().getMachineType());
		if( diyRemote.getMachine().getSerialnumber() != null && diyRemote.getMachine().getBrand() != null ) {
			isUpdate = true;
		}
		
		diyInfosText = (TextView)findViewById(R.id.txtView_diy_step_four_diyInfos);
		Logger.w("DIY_FOUR", "txtView_diy_step_four_diyInfos=null?"  + (diyInfosText == null ) );
		// The finish notice is formatted with the number of keys the remote holds.
		diyInfosText.setText(String.format(getString(R.string.DiyStepTFActivity_finish_notice), diyRemote.getKeys().size()));
        
        
        producerEdit = (EditText)findViewById(R.id.edittext_diy_step_four_ctr_producer);
        
        if( producerEdit != null ) {
        	// The producer field shows the user's nickname or a not-logged-in text. For an
        	// existing remote, the author's nickname replaces it below when one is set.
        	if( VariableManager.getInstance().getUserInfo() == null ) {
        		producerEdit.setText(R.string.user_not_login);
        	}
        	else {
        		producerEdit.setText(user.getNickName());
        	}
        }

        if( !isUpdate ) {
        	
            // New remotes take the current user's id as author id; when nobody is logged in, user
            // has already been replaced by the empty user above.
            diyRemote.setAuthor_id(user == null ?"0000000000000000000000000000000" : user.getId());
        	
        }
        


        
        brandText = (TextView)findViewById(R.id.spinner_diy_step_four_machine_brand);
        brandAutoText = (AutoCompleteTextView) findViewById(R.id.autotxtview_diy_step_four_machine_brand);
       
       
        
        // Outside state 0 a brand may arrive as JSON in the intent. It is used unless its number
        // equals either constant compared below.
        if( VariableManager.getInstance().getState() != 0 ) {
        	Logger.e("DIY_FOUR", "initWidget..............appTCL触发启动模式");
        	
        		String brand_json = this.getIntent().getStringExtra("intent_params_brand_json");
        		Logger.d("DIY_FOUR", "initWidget..............brand_json = " + brand_json);
        		if( brand_json != null ) {
        			Brand brand = JSON.parseObject(brand_json, Brand.class);
        			if( brand != null && !brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff") && !brand.getBrand_number().equals("00000000000000000000000000000000") ) {
        				selectedBrand = brand;
        			}
        		}
        		
        }
        else {
        	Logger.v("DIY_FOUR", "initWidget..............app正常模式");
        }
        
        
        // Brand fallback order: intent brand, then the remote's own machine brand, then the
        // database default for the machine type.
        if( selectedBrand == null ) {
        	if (diyRemote.getMachine() != null && diyRemote.getMachine().getBrand() != null) {
        		 
        		selectedBrand = diyRemote.getMachine().getBrand();
        	}
        	else {
        		selectedBrand = databaseManager.getBrandByMachineType(diyRemote.getMachine().getMachineType());
        	}
        }
        
        Logger.e("DIY_FOUR", "initWidget........brands = ");
        
	        if( selectedBrand != null ) {
	        	   brandText.setText(selectedBrand.getLocalBrand(Language.detectLanguage()));
	        }
	        else {
	        	brandText.setText("点击选择品牌");
	        }

			brandText.setOnClickListener(new DiyBrandSelectClickListener(this));
        
        serialNumberEdit = (EditText)findViewById(R.id.edittext_diy_step_four_machine_serial_number);
		
        machineTypeEdit =  (EditText)findViewById(R.id.edittext_diy_step_four_machine_type);
        
        
        // For any machine type but other, the type field is locked and shows the type's name; only
        // type other lets the user type it.
        if( diyRemote == null || diyRemote.getMachine().getMachineType() != MachineType.other  ) {
        	 machineTypeEdit.setEnabled(false);
        	 machineTypeEdit.setFocusable(false);
        	 machineTypeEdit.setFocusableInTouchMode(false);
        	 machineTypeEdit.setText(RemoteUtils.getMachineTypeName(diyRemote.getMachine().getMachineType()));
        }
        
        
        noteEdit = (EditText)findViewById(R.id.edittext_diy_step_four_machine_note);
        
        
        // The isUpdate block further down sets the enabled state of brandAutoText and
        // serialNumberEdit again and decides their final value.
        if( diyRemote != null && diyRemote.getAuthor_id() != null 
        	&& !diyRemote.getAuthor_id().equals(user.getId())) {
        	brandAutoText.setEnabled(false);
        	serialNumberEdit.setEnabled(false);
        	noteEdit.requestFocus();
        	
        }
        	
        
        // An existing remote's stored values fill the form: author nickname, brand text, type
        // remarks or type name, note and serial number.
        if( isUpdate ) {
        	Logger.w("DIY_FOUR", "diyCtr.getAuthor().getNickName=" + diyRemote.getAuthor().getNickName());
        	
        	
        	if( diyRemote == null || diyRemote.getAuthor().getNickName() == null || diyRemote.getAuthor().getNickName().equals("")) {
        		
        	}
        	else {
        		producerEdit.setText( diyRemote.getAuthor().getNickName());
        	}
        	
        	int pos = -1;
        	if( brandAdapter != null && brandAdapter.getBrands() != null) {
		        	for( int i = 0 ; i < brandAdapter.getBrands().size() ; i ++ ) {
		        		if( brandAdapter.getBrands().get(i).getBrand_number().equals(diyRemote.getMachine().getBrand().getBrand_number()) ) {
		        			pos = i;
		        		}
		        	}
        		
        	}
        	
        	// Unless the brand number is found in brandAdapter, the existing brand's localized
        	// name goes into the typed-brand box.
        	if( pos < 0 ) {
        		if( pos < 0 ) {
        			 brandAutoText.setText(diyRemote.getMachine().getBrand().getLocalBrand(Language.detectLanguage()));
        		}
        	}
        	
        	if( diyRemote.getMachine().getMachineType() == MachineType.other  ) {
        		machineTypeEdit.setText(diyRemote.getMachine().getRemarks());
        	}
        	else {
           	 	machineTypeEdit.setEnabled(false);
        		machineTypeEdit.setText(RemoteUtils.getMachineTypeName(diyRemote.getMachine().getMachineType()));
        	}
        	
        	noteEdit.setText(diyRemote.getNote());

        	serialNumberEdit.setText(diyRemote.getMachine().getSerialnumber());
        }
    if(!isUpdate)
    {
    	Logger.i("DIY_FOUR", "是新DIY.....可编辑电器信息");
    	brandText.setEnabled(true);
    	brandAutoText.setEnabled(true);
		serialNumberEdit.setEnabled(true);
    	
    }
    else
    {
    	Logger.d("DIY_FOUR", "diyCtr.getAuthor_id()=" + diyRemote.getAuthor_id());
    	// An existing remote stays editable when its author id equals the constant compared here
    	// or the current user's id. Otherwise the brand and serial fields are disabled.
    	if(diyRemote.getAuthor_id().equals("0000000000000000000000000000000") ||
    			(user != null && diyRemote.getAuthor_id().equals(user.getId())) )
    	{
    		Logger.i("DIY_FOUR", "非新DIY，但是本人所属.....可编辑电器信息");
    		brandText.setEnabled(true);
        	brandAutoText.setEnabled(true);
    		serialNumberEdit.setEnabled(true);

    	}
    	else
    	{
    		Logger.w("DIY_FOUR", "非新DIY，非本人所属 .....不可编辑电器信息");
    		
    		brandText.setEnabled(false);
    		brandAutoText.setEnabled(false);
    		serialNumberEdit.setEnabled(false);
    	}
    }
    

      finishButton= (Button)findViewById(R.id.bttn_diy_step_four_finished);
      finishButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saving happens only after checkInfos passes, since checkMachineChanged and
				// finishDiy rely on the editMachine it fills.
				if( checkInfos() ) {
					finishDiy(checkMachineChanged(), false);
				}
			}
      });
		
		
	}
	 @Override   
     protected void onStart() {   
              super.onStart();   
              // registerDiyReceiver and then initView run on each start while the inherited
              // initialized flag is false.
              if( !this.initialized ) {
            	  
            	  registerDiyReceiver();
            	  initView();
              }
	 }  

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 20110 carries the chosen brand as JSON under intent_params_key_brand_json;
		// other result codes are ignored.
		switch (resultCode) {
			case 20110:
        	
				final String brandJSON = data.getStringExtra("intent_params_key_brand_json");
			

				if (brandJSON != null && !brandJSON.equals("")) {
        			selectedBrand = JSON.parseObject(brandJSON, Brand.class);

					if ( selectedBrand == null ) {
						break;
					}
					// 选择了“其他”品牌，改为手动输入
					if( "00000000000000000000000000000000".equals(selectedBrand.getBrand_number())) {
						brandText.setVisibility(View.GONE);
						brandAutoText.setVisibility(View.VISIBLE);
						brandAutoText.requestFocus();
					}else {
						brandText.setText(selectedBrand.getLocalBrand(Language.detectLanguage()));
					}
        	}

        	break;	

		default:
       
			break;
		}

	}

}
