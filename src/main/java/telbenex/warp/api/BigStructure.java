/*
 * Holds a layered block template and tests it against a region of the world. Layers are int[z][x]
 * grids of condition ids, stacked along y in the order they are added. The first accepted layer
 * fixes the X and Z sizes, and later layers of other sizes are dropped without error. In
 * checkStructure each cell must first match the block map, then pass any handler registered for
 * its id. The mapping, layers and handlers should therefore all be set before checking.
 */
package telbenex.warp.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.yc;

public class BigStructure implements IBigStructure {
	
	
	private Map blockMap = new HashMap();
	private ArrayList layers = new ArrayList();
	private Map handlers = new HashMap();
	
	private int xSize, zSize;
	
	@Override
	public void addBlockMapping(Map mapping) {
		// The given map is stored as is and replaces any earlier one; keys are condition ids and
		// values are Lists of BlockInfo.
		blockMap = mapping;
	}

	@Override
	public void addLayer(int[][] layer) {
		if(layer == null || layer.length == 0 || layer[0].length == 0) return;
		if(layers.size() == 0) {
			layers.add(layer);
			// first layer defines size!
			zSize = layer.length;
			// Width comes from the row length because grids are indexed [z][x].
			xSize = layer[0].length;
		} else {
			// check size consistentity
			if(layer.length != zSize || layer[0].length != xSize) {
				// A rejected layer is not counted by getStructureY.
				return;
			}
			layers.add(layer);
		}

	}
	
	@Override
	public void addCondition(int id, IConditionHandler handler)
	{
		handlers.put(id, handler);		
	}

	@Override
	public int getStructureX() {
		return xSize;
	}

	@Override
	public int getStructureZ() {
		return zSize;
	}

	@Override
	public int getStructureY() {
		return layers.size();
	}

	@Override
	public boolean checkStructure(yc world, int x, int y, int z, int stx, int sty, int stz) {
		for(int iy = 0; iy < layers.size(); ++iy) {
			for(int ix = 0; ix < xSize; ++ix) {
				for(int iz = 0; iz < zSize; ++iz) {
					int recipeID = ((int[][])layers.get(iy))[iz][ix];
					int worldBlock = world.a(x + ix - stx, y + iy - sty, z + iz - stz);
					int worldMeta = world.h(x + ix - stx, y + iy - sty, z + iz - stz);
					if(!isValidBlock(worldBlock, worldMeta, ix, iy, iz)) return false;
					// The handler only runs after the block-map test passed, and the first failure
					// ends the scan.
					if(handlers.containsKey(recipeID)) {
						if(
						!((IConditionHandler)handlers.get(recipeID)).isValidBlock (
								world, x + ix - stx, y + iy - sty, z + iz - stz, recipeID
						))
						return false;
					}
								
				}
			}
		}
		return true;
	}

	private boolean isValidBlock(int id, int meta, int rx, int ry, int rz) {
		int recipeID = ((int[][])layers.get(ry))[rz][rx];
		// Id -1 accepts any block even with no mapping, while an unmapped id rejects all.
		if(recipeID == -1) return true;
		if(!blockMap.containsKey(recipeID)) return false;
		List mapping = (List)blockMap.get(recipeID);
		Iterator iter = mapping.iterator();
		while(iter.hasNext()) {
			BlockInfo info = (BlockInfo)iter.next();
			if(info.id == id && (info.meta == -1 || info.meta == meta)) return true;
		}
		return false;
	}
	

}
