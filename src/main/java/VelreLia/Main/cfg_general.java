/*
 * Settings screen for general options. On creation it localizes each label through rs.rs, copies
 * flags from Global into checkboxes and writes them back on each click, and lets the user step a
 * screen-dim value and choose a data-file code page. Three buttons open a FolderPicker and record
 * in PathType which path is being chosen. When the picker reports a click back to this activity,
 * onClick reads the chosen folder, stores it in Global, refreshes the matching label and passes
 * the paths to cLib.SdAppPath; for map folders it also drives reindexing through the handler.
 * Settings are saved through MySettings as they change and again when the activity stops or is
 * destroyed.
 */
package VelreLia.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Acts as the DialogInterface.OnClickListener for every FolderPicker it opens, so the folder
 * result arrives in onClick below rather than in each button's own handler.
 */
public class cfg_general extends Activity implements DialogInterface.OnClickListener   {


    /**
     * Which path the open folder picker is for: 0 is the first map folder, 5 the second map folder
     * and 1 the data folder. It is set just before each picker is created and read in onClick to
     * choose the branch.
     */
    private int PathType = 0;
	/**
	 * The picker most recently shown. onClick reads its path, so it must be assigned before a
	 * dialog click can arrive.
	 */
	private FolderPicker mFolderDialog;

	@Override
	public void onStop(){
		super.onStop();

		// Saving here as well as in onDestroy keeps changes even when the process ends after the
		// activity stops without onDestroy running.
		MySettings.SaveConfiguration();
		MySettings.SaveCurrentState();
	}
	@Override
	public void onDestroy(){
		super.onDestroy();

		MySettings.SaveConfiguration();
		MySettings.SaveCurrentState();
	}
	
	/** Called when the activity is first created. */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      
	   super.onCreate(savedInstanceState);

	   
	    setContentView(R.layout.cfg_general);
	      
	      // Each label in the layout holds a key that rs.rs turns into display text; the same
	      // pattern repeats for the widgets below.
	      this.setTitle( rs.rs( (String) this.getTitle() ) ); 
	      


    		CheckBox cwl = (CheckBox) findViewById(R.id.wakelockon);
    		cwl.setText(rs.rs((String) cwl.getText() ) );
		    CheckBox ton = (CheckBox) findViewById(R.id.TitlebarOff);
		    ton.setText(rs.rs((String) ton.getText() ) );	    

		    Button mapPathButton = (Button) findViewById(R.id.map_file_path1);
		    mapPathButton.setText( rs.rs((String) mapPathButton.getText() ) );		    
		    Button mapPath2Button = (Button) findViewById(R.id.map_file_path12);
		    mapPath2Button.setText( rs.rs((String) mapPath2Button.getText() ) );		    

		    Button dataPathButton = (Button) findViewById(R.id.data_file_path1);
		    dataPathButton.setText( rs.rs((String) dataPathButton.getText() ) );		    
		    
		    TextView tscreendim = (TextView) findViewById( R.id.cfg_dim_size );
		    tscreendim.setText( rs.rs((String) tscreendim.getText() ) );		    
		    
		    CheckBox cbboxbutton = (CheckBox) findViewById( R.id.button_vibrate );
		    cbboxbutton.setText( rs.rs((String) cbboxbutton.getText() ) );
	
		    
		    // toggle flips the checkbox from its layout state, so it shows the flag correctly only
		    // when the layout leaves the box unchecked. The listener then keeps Global in step
		    // with every click.
		    if ( Global.ButtonVibrate ){
		    	cbboxbutton.toggle();
		    }
		    cbboxbutton.setOnClickListener(new CheckBox.OnClickListener() {
				@Override
		    	public void onClick(View v) {
					// Perform action on clicks, depending on whether it's now checked
					if (((CheckBox) v).isChecked()) {

						Global.ButtonVibrate = true;
						
					} else {

						Global.ButtonVibrate = false;

					}
		    	}

		    });

		    CheckBox cbboxindex = (CheckBox) findViewById( R.id.index_maps_start );
		    cbboxindex.setText( rs.rs((String) cbboxindex.getText() ) );
		    

		    if ( Global.IndexMapsStart ){
		    	cbboxindex.toggle();
		    }
		    cbboxindex.setOnClickListener(new CheckBox.OnClickListener() {
				@Override
		    	public void onClick(View v) {
					// Perform action on clicks, depending on whether it's now checked
					if (((CheckBox) v).isChecked()) {

						Global.IndexMapsStart = true;
						
					} else {

						Global.IndexMapsStart = false;

					}
		    	}

		    });
		    
		    
		    
		    CheckBox cbboxupdat = (CheckBox) findViewById( R.id.check_updates );
		    cbboxupdat.setText( rs.rs((String) cbboxupdat.getText() ) );
		    

		    if ( Global.CheckUpdates ){
		    	cbboxupdat.toggle();
		    }
		    cbboxupdat.setOnClickListener(new CheckBox.OnClickListener() {
				@Override
		    	public void onClick(View v) {
					// Perform action on clicks, depending on whether it's now checked
					if (((CheckBox) v).isChecked()) {

						Global.CheckUpdates = true;
						
					} else {

						Global.CheckUpdates = false;

					}
		    	}

		    });
		    
		    
		    
		    
		    
		    
		    
		    CheckBox cbboxwl = (CheckBox) findViewById( R.id.wakelockon );
		    

		    if ( Global.cfgWakeLockOn ){
		    	cbboxwl.toggle();
		    }
		    cbboxwl.setOnClickListener(new CheckBox.OnClickListener() {
				@Override
		    	public void onClick(View v) {
					// Perform action on clicks, depending on whether it's now checked
					if (((CheckBox) v).isChecked()) {

						Global.cfgWakeLockOn = true;
				        // Notifies Main's handler with 330 when the box is checked and 331 when it
				        // is cleared, so Main hears of the change straight away.
				        Main.messageHandler.sendEmptyMessage(330);
						
					} else {

						Global.cfgWakeLockOn = false;
				        Main.messageHandler.sendEmptyMessage(331);
					
					}
		    	}

		    });
		    
		    
		    CheckBox cbboxtob = (CheckBox) findViewById( R.id.TitlebarOff );

		    if ( Global.TitlebarOff ){
		    	cbboxtob.toggle();
		    }
		    
		    
		    cbboxtob.setOnClickListener(new CheckBox.OnClickListener() {
				@Override
		    	public void onClick(View v) {
					// Perform action on clicks, depending on whether it's now checked
					if (((CheckBox) v).isChecked()) {

						Global.TitlebarOff = true;
						
					} else {

						Global.TitlebarOff = false;

					}
					// Unlike the other checkboxes, the title bar flag is saved at once on every
					// click, whether it was set or cleared.
					MySettings.SaveTitlebarOff();
		    	}

		    });
		    
		    // tv1 is a field rather than a local so the plus and minus listeners below can update
		    // it.
		    tv1  =  (TextView) findViewById( R.id.cfg_dim_size2 );
		    
		    tv1.setText( Global.int2str( Global.ScreenDimValue ) );
		    
		    View tv2  =  findViewById( R.id.cfg_dim_size3 );
		    tv2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Steps up by one and clamps at 100, so a tap at 100 leaves the value at 100.
					// Each tap is saved immediately.
					Global.ScreenDimValue += 1;
					if ( Global.ScreenDimValue > 100 ){
						Global.ScreenDimValue = 100;
					}
					tv1.setText( Global.int2str( Global.ScreenDimValue ) );

					MySettings.SaveScreenDimValue();
				}
		    });
		    
		    View tv3  =  findViewById( R.id.cfg_dim_size4 );
		    tv3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Clamps at 1, not 0: from 1 a tap gives 0, which is reset to 1.
					Global.ScreenDimValue -= 1;
					if ( Global.ScreenDimValue < 1 ){
						Global.ScreenDimValue = 1;
					}
					tv1.setText( Global.int2str( Global.ScreenDimValue ) );

					MySettings.SaveScreenDimValue();
				}
		    });


		   
		    
		    TextView tv4  =  (TextView) findViewById( R.id.map_file_path2 );
		    tv4.setText( rs.rs((String) tv4.getText() ) );
		    
		    // The translated text is replaced straight away by the stored path, so the label shows
		    // the current map folder.
		    tv4.setText( Global.MapFilePath);
		    
	        findViewById(R.id.map_file_path1).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// PathType is set before the picker is built so onClick, which runs later,
					// treats the result as the first map folder.
					PathType = 0;
					
			        mFolderDialog = new FolderPicker(cfg_general.this, cfg_general.this, 0, PathType);

					
			        DisplayMetrics metrics = new DisplayMetrics();
			        getWindowManager().getDefaultDisplay().getMetrics(metrics);

			        int iScreenHeight = metrics.heightPixels;
			        int iScreenWidth = metrics.widthPixels;
			        
			        // The margin is 50 scaled by Global.Density (for example, 100 px when it is
			        // 2.0). It is taken off both width and height so the dialog nearly fills the
			        // screen.
			        int margin = (int) (50.0f * Global.Density); 
			        

					mFolderDialog.getWindow().setLayout(iScreenWidth - margin, iScreenHeight - margin);
					mFolderDialog.show();

				}
	        });	
	        
	        

		    TextView tv5  =  (TextView) findViewById( R.id.map_file_path22 );
		    tv5.setText( rs.rs((String) tv5.getText() ) );
		    
		    tv5.setText( Global.MapFilePath2);
		    findViewById(R.id.map_file_path12).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					PathType = 5;

						mFolderDialog = new FolderPicker(cfg_general.this, cfg_general.this, 0, PathType);

						// This picker and the data-folder one keep the dialog's default size.
						mFolderDialog.show();

				}
		    });	
		    
		    TextView tv6  =  (TextView) findViewById( R.id.data_file_path2 );
		    tv6.setText( rs.rs( (String) tv6.getText() ) );
		    
		    tv6.setText( Global.DataFilePath);
	        findViewById(R.id.data_file_path1).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					PathType = 1;
					
			        mFolderDialog = new FolderPicker(cfg_general.this, cfg_general.this, 0, PathType);

					mFolderDialog.show();

				}
	        });	
	        
	        
	        TextView tcodepage = (TextView)findViewById(R.id.text_codepage);
	        tcodepage.setText( rs.rs("Select Character set Code Page for Data Files") );

	        
	        
	        // The full description strings double as stored values: DataFileCodePage holds one of
	        // these exact texts, so changing an entry would stop a saved choice from matching.
	        array_spinner2 = new String[14];
	        
	        array_spinner2[ 0] = "Windows CP1250 - Central and East European Latin";
	        array_spinner2[ 1] = "Windows CP1251 - Cyrillic";
	        array_spinner2[ 2] = "Windows CP1252 - West European Latin";
	        array_spinner2[ 3] = "Windows CP1253 - Greek";
	        array_spinner2[ 4] = "Windows CP1254 - Turkish";
	        array_spinner2[ 5] = "Windows CP1255 - Hebrew";
	        array_spinner2[ 6] = "Windows CP1256 - Arabic";
	        array_spinner2[ 7] = "Windows CP1257 - Baltic";
	        array_spinner2[ 8] = "Windows CP1258 - Vietnamese";
	        array_spinner2[ 9] = "Windows CP874 - Thai";
	        array_spinner2[10] = "Windows CP932 - Supports Japanese";
	        array_spinner2[11] = "Windows CP936 - GBK Supports Simplified Chinese";
	        array_spinner2[12] = "Windows CP949 - Supports Korean";
	        array_spinner2[13] = "Windows CP950 - Supports Traditional Chinese";
	        

	        Spinner s2 = (Spinner) findViewById(R.id.Spinner_codepage);
	        
	        
	        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,R.layout.spinner_item, array_spinner2);
	        
	      
	        s2.setAdapter(adapter2);

	        // Index 2, the CP1252 entry, is the default. The loop then moves the selection to the
	        // entry equal to the stored code page, if one matches.
	        s2.setSelection(2);
	        for ( int k = 0; k < array_spinner2.length; k++ ) {
	        	
	        	if ( Global.DataFileCodePage.equals( array_spinner2[k] ) ){
	        		s2.setSelection(k);
	        	}
	        	
	        }
	        
	        

		    s2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

           		 	// Stores the chosen entry's full text, not an index or a charset name.
           		 	Global.DataFileCodePage = array_spinner2[position];  
           	}
           	public void onNothingSelected(AdapterView<?> arg0) {
           	}
		    });
	        
   }
   /**
    * Kept as a field so the spinner listener can look up the selected entry's text by position.
    */
   private String[] array_spinner2;
   TextView tv1 = null;
   

   @Override
   public void onClick(DialogInterface dialog, int which) {
	   
       // The path is read before branching. PathType, set by the button that opened this picker,
       // decides which setting receives it.
       String path = mFolderDialog.getPath();

       
		if ( this.PathType == 0 ) {
			
			TextView tv4  =  (TextView) findViewById( R.id.map_file_path2 );
	 		 	
       		Global.MapFilePath = path;
       		
       		tv4.setText( Global.MapFilePath );
        		

       		// Passes the current sd app, internal, map and data paths to cLib after the map folder
       		// changes.
       		cLib.SdAppPath( Global.sdAppPath, Global.InternalFilePath, Global.MapFilePath, Global.DataFilePath );

			// The handler below processes messages 2, 3 and 4 in order: a toast that indexing has
			// started, the call to MapSearch.IndexMaps2, then a toast that it has finished.
			handler.sendEmptyMessage(2);	// Indexing Maps
			try { // Add a pause
				Thread.sleep(250);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.sendEmptyMessage(3);	// Indexing Maps
  			try { // Add a pause 
				Thread.sleep(250);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.sendEmptyMessage(4);	// Maps Indexed
			
			// Choosing a map folder always empties mruMapList2.
			for ( int mruCount = 0; mruCount < Global.mruMapList2.length; mruCount++ ) {
				
				Global.mruMapList2[ mruCount ] = "";
				
			}

			// Saves the emptied list so the cleared entries are stored too.
			MySettings.SaveMruMapList();
	       		

		}	
		
		
		// Follows the same sequence as the first map folder, but stores MapFilePath2 and updates
		// its own label.
		if ( this.PathType == 5 ) {
			
			TextView tv5  =  (TextView) findViewById( R.id.map_file_path22 );
	 		 	
       		Global.MapFilePath2 = path;
       		
       		tv5.setText( Global.MapFilePath2 );
        		
			
       		cLib.SdAppPath( Global.sdAppPath, Global.InternalFilePath, Global.MapFilePath, Global.DataFilePath );

			handler.sendEmptyMessage(2);	// Indexing Maps
			try { // Add a pause
				Thread.sleep(250);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.sendEmptyMessage(3);	// Indexing Maps
  			try { // Add a pause 
				Thread.sleep(250);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			handler.sendEmptyMessage(4);	// Maps Indexed
			
			for ( int mruCount = 0; mruCount < Global.mruMapList2.length; mruCount++ ) {
				
				Global.mruMapList2[ mruCount ] = "";
				
			}

			MySettings.SaveMruMapList();
	       		

		}	
		
		
		if ( this.PathType == 1 ) {
			
			TextView tv6  =  (TextView) findViewById( R.id.data_file_path2 );
		        File new_folder;
		        
				// Probe whether the chosen folder is writable
				new_folder = new File( path +"/1234567890" + ".tmp");
				FileOutputStream f_out = null;
				try {
					// Opening the test file for writing throws FileNotFoundException when the file
					// can't be created in that folder, which is turned into null here.
					f_out = new FileOutputStream( new_folder );
				} catch (FileNotFoundException e) {
					f_out = null;
				}
				
				// On failure the dialog names the folder that can be used and onClick returns
				// early. DataFilePath then stays unchanged and the save calls at the end are
				// skipped.
				if ( f_out == null ){
					
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage( rs.rs("On secondary external storage, only the folder 'Android/data/VelreLia.Main/files/Data' can be used")  )
						.setCancelable(false)
						.setNegativeButton( rs.rs("Close") , new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

						AlertDialog alert = builder.create();
						alert.show();

					
					return;
				}
				
				try {
					// The probe file is closed and deleted so the test leaves nothing behind; a
					// failing close is ignored.
					f_out.close();
				} catch (IOException e) {
				}
				new_folder.delete();
       		// Only reached after the probe succeeded.
       		Global.DataFilePath = path;
       		
       		tv6.setText( Global.DataFilePath );
        		

       		 cLib.SdAppPath( Global.sdAppPath, Global.InternalFilePath, Global.MapFilePath, Global.DataFilePath );

		}	
		
		
		// Runs for every path type that gets this far, including a successful data folder, and
		// saves all file paths and the second map path together.
		MySettings.SaveFilePaths(); 
		MySettings.SaveMapFilePath2(); 


   }	 
   
   
   /**
    * Created as a field while the activity is built, so it is bound to the thread that creates the
    * activity. It turns the codes sent from onClick into toasts and the map indexing call.
    */
   private Handler handler = new Handler() {
	   @Override
	   public void handleMessage(Message msg) {

		   if (msg.what == 2) {
				// Indexing Maps
			   Toast.makeText(cfg_general.this, rs.rs("Indexing Maps"),
						Toast.LENGTH_SHORT).show();

			}
			// Code 3 runs the indexing itself, on this handler's thread.
			if (msg.what == 3) {
				// Indexing Maps
				MapSearch.IndexMaps2();
				
				
			}

			if (msg.what == 4) {
				// Maps Indexed
				Toast.makeText(cfg_general.this, rs.rs("Maps Indexed"),
						Toast.LENGTH_SHORT).show();

			}

			// Every message, including codes other than 2, 3 and 4, is also passed on to the
			// default handling.
			super.handleMessage(msg);
		}
	};

   
}
