/*
 * Keeps fixed folder and file-name fragments and, per instance, a randomly picked root folder and
 * a 100-entry table of cumulative offsets. The constructor picks the root first, then fills
 * offsets from five random per-step increments spread over five random index ranges.
 */
package app.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class PathGenerator {

	public static final String[] folderNames;

	public static final String[] fileNameParts;

	public static final int folderCount;

	public static final int nameCount;
	
	static {
        
		folderNames = new String[]{ 
			"shared memory/", "cache memory/", "folders/", "debug/", 
			"release/", "drawable/", "media/", "misc/", "raw/", "root/", 
			"base/", "interface/"
		};

		fileNameParts = new String[]{
			"chrome.version.build", "com.ui.storage", "java.base.core",
			"facebook.clips.design", "org.tablets.dat", "app.version.debug", 
			"system.out.labels", "com.google.pages"
		};

		folderCount = folderNames.length;
		nameCount = fileNameParts.length;
	}
	
    public final Random random;
	
    public final int[] offsets;
	
	public final ArrayList<String> rootFolders;

	public int percent;
	
	public int nextRootPercent;
	
	public int rootIndex;
	
	public String rootDir;
	
	public String basePath;
	
	public int tick;
	
	public int pathTick;
	
	public PathGenerator() {
		
		percent = 0;
		tick = -1;
		pathTick = -1;
		random = new Random();
		offsets = new int[ 100 ];
		rootFolders = new ArrayList<>( Arrays.asList(
			"data/", "android/", "storage/",
			"packages/", "applications/"
		) );
		// Runs before offsets are built, so nextRootPercent starts at 20.
		pickRoot();
		
		// Prepare offsets for each percentage from 0 to 99
		int[] sections = new int[ 5 ];
		int[] ranges = new int[ 6 ];

		sections[0] = 3 + random.nextInt( 4 );
		sections[1] = 50 + random.nextInt( 50 );
		sections[2] = 2 + random.nextInt( 3 );
		sections[3] = 50 + random.nextInt( 50 );
		sections[4] = 3 + random.nextInt( 4 );
		
		ranges[0] = 0;
		// The boundaries stay ordered: bound 1 is 6 to 45, bound 2 is two or three past it, bound
		// 3 is 50 to 95, and bound 4 is two or three past that, never reaching 100.
		ranges[1] = 6 + random.nextInt( 40 );
		ranges[2] = 2 + random.nextInt( 2 ) + ranges[ 1 ];
		ranges[3] = 50 + random.nextInt( 46 );
		ranges[4] = 2 + random.nextInt( 2 ) + ranges[ 3 ];
		ranges[5] = 100;
		
		int sectionIndex = 0;
		// Half the time the first short range adds just 1 per step and the second adds 120 to 179.
		if ( random.nextInt(  2 ) == 0 ) {
			sections[1] = 1;
			sections[3] = 120 + random.nextInt( 60 );
		}
		
		// Each entry adds its range's increment to the previous one. With increments 4, 60, 3, 70,
		// 5 and bounds 0, 10, 12, 60, 62, 100, offsets run 4 to 40, then 100 and 160, up to 304,
		// then 374 and 444, ending at 634.
		for ( int start, end; sectionIndex < 5; sectionIndex++ ) {
			start = ranges[ sectionIndex ];
			end = ranges[ sectionIndex + 1 ];
			for ( int i = start; i < end; i++ ) {
				if ( i > 0 ) {
					offsets[ i ] = offsets[ i - 1 ] + sections[ sectionIndex ];
				} else {
					offsets[ i ] = sections[ 0 ];
				}
			}
		}
		
	}
	
	public final void pickRoot() {
		rootIndex = random.nextInt( rootFolders.size() );
		rootDir = rootFolders.get( rootIndex );
		nextRootPercent += 20;
	}
}
