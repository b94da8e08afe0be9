/*
 * Moves a rectangular block volume by an offset and can search for an empty spot to move it to.
 * findEmptyPlace builds the target box and pulls the offset one step per axis toward the source
 * until isDistEmpty finds every cell empty. copyVolume walks the source in 16-wide x and z slices,
 * one per cached source chunk, and passes each slice to a ChunkCache of destination chunks.
 * copyFrom splits a slice across up to four destination chunks, and copyWithinChunk moves blocks,
 * metadata and tile entities and sends chunk updates. Entities near the source box are then
 * shifted by the same offset.
 */
package telbenex.warp;

import java.util.Iterator;
import java.util.List;

import unnamed.aaa;
import unnamed.amq;
import unnamed.any;
import unnamed.aoe;
import unnamed.dr;
import unnamed.iq;
import unnamed.ke;
import unnamed.lq;
import unnamed.qx;
import unnamed.yc;
import unnamed.yv;
import unnamed.zz;

public class ChunkCopier {	
	/**
	 * Counted in 16-block units because copyWithinChunk shifts it left by 4, so 24 means players
	 * within 384 blocks of a changed chunk's corner, along both x and z, get update packets.
	 */
	public static int NOTIFY_DISTANCE = 24;
	
	/**
	 * Takes two coordinates of "corners" of cube
	 * places at <b>source</b> and aiming at region
	 * for <b>place</b> coners and find empty 
	 * region for copy. The core of cube at 
	 * source corner can move inside cube
	 * @return if region is found then box of this region
	 * otherwise null
	 */
	public static aoe findEmptyPlace(yc world, int sx1, int sy1, int sz1, 
			int sx2, int sy2, int sz2, int px1, int py1, int pz1) {
		//Sort coordinates
		if(sx2 < sx1) {
			// The swaps make each lower corner no larger than the upper one, so every extent below
			// (for example sx2-sx1) is non-negative.
			int temp = sx2;
			sx2 = sx1;
			sx1 = temp;
		}
		
		if(sy2 < sy1) {
			int temp = sy2;
			sy2 = sy1;
			sy1 = temp;
		}
		
		if(sz2 < sz1) {
			int temp = sz2;
			sz2 = sz1;
			sz1 = temp;
		}
		
		//If core is same as source then place is same as source
		if(Math.abs(px1) <= sx2-sx1 && Math.abs(py1) <= sy2-sy1 && Math.abs(pz1) <= sz2-sz1) {
			// An offset no larger than the extent on all three axes overlaps the source: with
			// sx2-sx1=2, px1=2 overlaps but px1=3 clears it.
			return null;
		}
		
		//If source at out of the height borders
		//then we cannot copy
		if(sy2+py1 >= 256 || sy1+py1 < 0) {
			// Heights run from 0 to 255, so a target that crosses either bound cannot be used.
			return null;
		}
		
		//Init place box
		aoe box = aoe.a(sx1+px1, sy1+py1, 
				sz1+pz1, sx2+px1, sy2+py1, 
				sz2+pz1);
		System.out.println("Init place box "+box);
		
		//Trying to find empty region by shifting core to source box 
		while(!ChunkCopier.isDistEmpty(world, (int)box.a, (int)box.b, 
				(int)box.c, (int)box.d, (int)box.e, (int)box.f)) {
			
			//Move the core one step towards the source box
			if(px1 > 0) {
				// Each nonzero axis moves one step toward zero per failed attempt, so (10,0,-4)
				// becomes (9,0,-3); an axis already at zero stays there.
				px1--;
			} else if(px1 < 0) {
				px1++;
			}
			
			if(py1 > 0) {
				py1--;
			} else if(py1 < 0) {
				py1++;
			}
			
			if(pz1 > 0) {
				pz1--;
			} else if(pz1 < 0) {
				pz1++;
			}
		
			System.out.println("Box is not empty decreasing vector "+px1+" "+py1+" "+pz1);
			
			//If core is same as source then place is same as source
			if(Math.abs(px1) <= sx2-sx1 && Math.abs(py1) <= sy2-sy1 && Math.abs(pz1) <= sz2-sz1) {
				// Once the shrinking offset overlaps the source, no free spot remains along this
				// line.
				return null;
			}
			
			//Update box with updated core position
			box.b(sx1+px1, sy1+py1, sz1+pz1, sx2+px1, 
								sy2+py1, sz2+pz1);
		}
		// The box holds the first offset whose cells were all found empty.
		return box;
	}
	
	/**
	 * Check if all blocks are in the box
	 * are empty
	 * @return If all blocks in the box is empty returns true
	 */
	public static boolean isDistEmpty(yc world, int x1, int y1, int z1, int x2, int y2, int z2) {
		//Sort coordinates
		if(x2 < x1) {
			int temp = x2;
			x2 = x1;
			x1 = temp;
		}
		
		if(y2 < y1) {
			int temp = y2;
			y2 = y1;
			y1 = temp;
		}
		
		if(z2 < z1) {
			int temp = z2;
			z2 = z1;
			z1 = temp;
		}
		
		// A box outside heights 0 to 255 is never reported as empty.
		if(y2 > 255 || y1 < 0) {
			return false;
		}
		
		for(int ix = x1; ix <= x2; ix++) {
			for(int iy = y1; iy <= y2; iy++) {
				for(int iz = z1; iz <= z2; iz++) {
					// Any nonzero value from the world lookup counts as occupied and ends the scan
					// early.
					if(world.a(ix,iy,iz) != 0)
						return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Copy rectangular volume of blocks to another
	 * region shifted by (distX, distY, distZ)
	 */
	public static boolean copyVolume(yc world, int x1, int y1, int z1, int x2, int y2, int z2,
			int distX, int distY, int distZ) {
		//Sort coordinates
		if(x2 < x1) {
			int temp = x2;
			x2 = x1;
			x1 = temp;
		}
		
		if(y2 < y1) {
			int temp = y2;
			y2 = y1;
			y1 = temp;
		}
		
		if(z2 < z1) {
			int temp = z2;
			z2 = z1;
			z1 = temp;
		}
		
		// Uses the same overlap rule as findEmptyPlace; an overlapping target is refused with
		// false.
		if(Math.abs(distX) <= x2-x1 && Math.abs(distY) <= y2-y1 && Math.abs(distZ) <= z2-z1) {
			return false;
		}
		
		if(y2+distY >= 256 || y1+distY < 0) {
			return false;
		}
		
		// Both corners are turned into chunk indices by shifting right by 4. The destination range
		// can cover one more chunk per axis than the source when the offset is not a multiple of
		// 16.
		ChunkCache sourceCache = new ChunkCache(world, x1 >> 4, z1 >> 4, x2 >> 4, z2 >> 4);
		ChunkCache distCache = new ChunkCache(world, (x1+distX) >> 4, 
				(z1+distZ) >> 4, (x2+distX) >> 4, (z2+distZ) >> 4);
		
		// Height is not split here; copyWithinChunk walks the 16-high sections itself, starting
		// the target at dy1.
		int sy1 = y1;
		int sy2 = y2;
		int dy1 = y1 + distY;
		
		int xcopied = 0;
		// sx1 and sx2 are chunk-local bounds of the first x slice. With x1=20 and x2=40, the first
		// slice is 4..15 (12 wide); the next is 0..min(40-20-12,15)=8 (9 wide), 21 in total.
		int sx1 = x1 & 0x0f;
		int sx2 = Math.min((x2 - x1 + sx1), 0x0f);
		// Chunk-local x where the first slice lands in the destination.
		int dx1 = (x1 + distX) & 0x0f;
		
		for (int csx = 0; csx < sourceCache.xsize; csx++) {
			// The z bounds are reset for each x column of source chunks.
			int zcopied = 0;
			int sz1 = z1 & 0x0f;
			int sz2 = Math.min((z2 - z1 + sz1), 0x0f);
			int dz1 = (z1 + distZ) & 0x0f;
			
			for (int csz = 0; csz < sourceCache.zsize; csz++) {
				zz sourceChunk = sourceCache.get(csx, csz);
				// The addition binds before the shift, so this is (local start + copied)/16, an
				// index into distCache. With a local start of 14, it is 0 before any copying and
				// (14+12)>>4=1 after 12 columns.
				int dstChunkX = ((x1 + distX) & 0x0f) + xcopied >> 4;
				int dstChunkZ = ((z1 + distZ) & 0x0f) + zcopied >> 4;	
				// The return value is not used, and slices whose destination chunk is null are
				// skipped.
				distCache.copyFrom(sourceChunk, sx1, sy1, sz1, 
						sx2, sy2, sz2, dstChunkX, dstChunkZ, 
						dx1, dy1, dz1);
				
				zcopied += sz2 - sz1 + 1;

				// The destination start wraps modulo 16, and the chunk index above advances in
				// step. For example, 14 plus a 12-wide slice gives 10 in the next chunk.
				dz1 = (dz1 + (sz2 - sz1 + 1)) & 0xf;
				// Every source chunk after the first starts at local 0.
				sz1 = 0;
				
				// The remaining width, clipped to one chunk.
				sz2 = Math.min((z2 - z1 + sz1 - zcopied), 0x0f);
				sourceChunk.b();
			}

			xcopied += sx2 - sx1 + 1;
			
			dx1 = (dx1 + (sx2 - sx1 + 1)) & 0xf;
			sx1 = 0;
			
			sx2 = Math.min((x2 - x1 + sx1 - xcopied), 0xf);
		}
		
		//Move entities
		aoe box = aoe.a(x1-2, y1-2, z1-2, x2+2, y2+2, z2+2);
		
		// The search box is the source grown by 2 blocks on every side, so entities standing at
		// the edges move too.
		List entitiesList = world.a(lq.class, box);
		if (entitiesList != null) {
			for (int i = 0; i < entitiesList.size(); i++) {
				lq entity = (lq) entitiesList.get(i);
				if (entity != null) {	  
					// The old position is saved before any change, and every entity is shifted by
					// the same offset.
					double entOldX = entity.t, entOldY = entity.u, entOldZ = entity.v;
				    
					// Entities of type qx are moved through playermp.a, 0.6 above the shifted
					// position, with z and A passed unchanged.
					if(entity instanceof qx) {
						iq playermp = (iq) entity;
						playermp.a.a(playermp.t + distX, playermp.u + distY + 0.6, playermp.v + distZ, playermp.z, playermp.A);
					}else {     
						// ah is cleared here and set again below only when a chunk is found for
						// the new position, so it ends up true only if newChunk.a(entity) ran.
						if(entity.ah) {
							zz chunk = world.e(entity.ai, entity.ak);
							
							if (chunk != null) {
								entity.ah = false;
								chunk.a(entity, entity.aj);
							}
						}
				    	
						// Other entities are lifted 0.1 above the shifted position.
						entity.b(entOldX + distX, entOldY + distY + 0.1, entOldZ + distZ);						

						// The chunk is looked up from the moved coordinates divided by 16.
						zz newChunk = world.e(ke.c(entity.t / 16),
								ke.c(entity.v / 16));

						if (newChunk!=null) {
							newChunk.a(entity);
							entity.ah = true;
						} else {
							entity.ah = false;
						} 
					}
				}
			} 
		}
		// Returns true even when some destination chunks were missing from the cache.
		return true;
	}
	
	/**
	 * Pair of x and z overflow counts returned by copyFrom.
	 */
	protected static class TempTuple {
		int offsetX, offsetZ;
		
		public TempTuple(int x, int z) {
			offsetX = x;
			offsetZ = z;
		}
	}
	
	/**
	 * Chunks for an inclusive rectangle of chunk indices, fetched from the world once and indexed
	 * from its lower corner.
	 */
	protected static class ChunkCache
	{
		private yc world;
		
		
		private zz[][] chunks;
		
		public int xsize, zsize;
		
		
		public ChunkCache(yc world, int x1, int z1, int x2, int z2) {
			// The range is inclusive, so indices 1 to 3 give 3 entries.
			chunks = new zz[x2-x1+1][z2-z1+1];
			this.world = world;

			for (int i = x1; i <= x2; i++) {
				for (int j = z1; j <= z2; j++) {
					// Whatever world.e returns is stored, including null, and get hands it back as
					// is.
					chunks[i-x1][j-z1] = world.e(i, j);
				}
			}
			
			xsize =x2-x1+1;
			zsize =z2-z1+1;
		}
		
		public zz get(int x, int z) {
			// An index at or past the size gives null, which copyFrom treats as a destination to
			// skip.
			if(x < xsize && z < zsize)
				return chunks[x][z];
			else return null;
		}
		
		
		/**
		 * Copies region from @zz sourceChunk to this chunk 
		 * with some offset 
		 * @return new offset where next copy can be started from this region
		 */
		public TempTuple copyFrom(zz sourceChunk, int x1, int y1, int z1, int x2, int y2, int z2, 
				int chunkX, int chunkZ, int xoffset, int yoffset, int zoffset) {
			if(x2<x1) {
				int temp= x2;
				x2 = x1;
				x1 = temp;
			}
			if(y2<y1) {
				int temp= y2;
				y2 = y1;
				y1 = temp;
			}
			if(z2<z1) {
				int temp = z2;
				z2 = z1;
				z1 = temp;
			}
		
			// The slice is placed at xoffset and zoffset and may run past local 15 in x, z or
			// both. The four cases below split it across 1, 2 or 4 destination chunks.
			if(xoffset+x2-x1 < 16 && zoffset+z2-z1 < 16) {
				zz distChunk = get(chunkX, chunkZ);
				// A missing destination chunk skips the slice with no error.
				if(distChunk == null) return new TempTuple(0, 0);
				copyWithinChunk(sourceChunk, distChunk,
						x1, y1, z1, x2, y2, z2, 
						xoffset, yoffset, zoffset);
				return new TempTuple(0, 0);
			}
			
			// Only x overflows: the slice is split between this chunk and the next one in x.
			if(xoffset+x2-x1 >= 16 && zoffset+z2-z1 < 16) {
				zz distChunk1 = get(chunkX, chunkZ);
				if(distChunk1 == null) return new TempTuple(xoffset + x2 - x1 - 0xf, 0);
				
				zz distChunk2 = get(chunkX + 1, chunkZ);
				if(distChunk2 == null) return new TempTuple(xoffset + x2 - x1 - 0xf, 0);

				// xslice is the last source x that fits: with x1=0, x2=3 and xoffset=14, source
				// 0..1 go to 14..15 and 2..3 go to 0..1 of the next chunk.
				int xslice = x1 + (16 - xoffset) - 1;
				
				copyWithinChunk(sourceChunk, distChunk1, 
						x1, y1, z1, xslice, y2, z2, 
						xoffset, yoffset, zoffset);
				
				
				copyWithinChunk(sourceChunk, distChunk2,
						xslice+1, y1, z1, x2, y2, z2, 
						0, yoffset, zoffset);
				
				// The overflow is how many cells passed local 15: 14+3-15=2 in the example above.
				return new TempTuple(xoffset + x2 - x1 - 0xf, 0);
			}
			
			// Only z overflows; this mirrors the x case.
			if(xoffset+x2-x1 < 16 && zoffset+z2-z1 >= 16) {
				zz distChunk1 = get(chunkX, chunkZ);
				if(distChunk1 == null) return new TempTuple(0, zoffset + z2 - z1 - 0xf);
				
				zz distChunk2 = get(chunkX, chunkZ + 1);
				if(distChunk2 == null) return new TempTuple(0, zoffset + z2 - z1 - 0xf);
				
				int zslize = z1 + (16 - zoffset) - 1;
				
				copyWithinChunk(sourceChunk, distChunk1, 
						x1, y1, z1, x2, y2, zslize, 
						xoffset, yoffset, zoffset);
				copyWithinChunk(sourceChunk, distChunk2, 
						x1, y1, zslize + 1, x2, y2, z2, 
						xoffset, yoffset, 0);
				
				return new TempTuple(0, zoffset + z2 - z1 - 0xf);
			}

			// Both axes overflow, so the slice is cut into four quadrants at xslice and zslize.
			zz distChunk = get(chunkX, chunkZ);
			if(distChunk == null) return new TempTuple(xoffset + x2 - x1 - 0xf, zoffset + z2 - z1 - 0xf);
			
			zz distChunkX = get(chunkX + 1, chunkZ);
			if(distChunkX == null) return new TempTuple(xoffset + x2 - x1 - 0xf, zoffset + z2 - z1 - 0xf);
			
			zz distChunkZ = get(chunkX, chunkZ + 1);
			if(distChunkZ == null) return new TempTuple(xoffset + x2 - x1 - 0xf, zoffset + z2 - z1 - 0xf);
			
			zz distChunkXZ = get(chunkX + 1, chunkZ + 1);
			
			int xslice = x1 + (16 - xoffset) - 1;
			int zslize = z1 + (16 - zoffset) - 1;
			
			copyWithinChunk(sourceChunk, distChunk, 
					x1, y1, z1, xslice, y2, zslize, 
					xoffset, yoffset, zoffset);
			copyWithinChunk(sourceChunk, distChunkX, 
					xslice+1, y1, z1, x2, y2, zslize, 
					0, yoffset, zoffset);
			copyWithinChunk(sourceChunk, distChunkZ, 
					x1, y1, zslize + 1, xslice, y2, z2, 
					xoffset, yoffset, 0);
			copyWithinChunk(sourceChunk, distChunkXZ, 
					xslice+1, y1, zslize + 1, x2, y2, z2, 
					0, yoffset, 0);
			return new TempTuple(xoffset + x2 - x1 - 0xf, zoffset + z2 - z1 - 0xf);
		}
		
		/**
		 * Copies region from @zz sourceChunk to distChunk. Bound x1:x2, y1:y2 z1:z2
		 * of source chunk remaps to distChunk: (xoffset : xoffset+x2 - x1, 
		 * yoffset : yoffset+y2-y1, zoffset : zoffset+z2-z1)
		 */
		public void copyWithinChunk(zz sourceChunk, zz distChunk, 
				int x1, int y1, int z1, int x2, int y2, int z2, 
				int xoffset, int yoffset, int zoffset) {
			// Becomes true once a newly created destination section lies at or below the column's
			// old f value, and then distChunk.b() runs at the end.
			boolean needUpdateSky = false;
			
			// One bit per 16-high section touched. Heights 10..40 cover sections 0 to 2, giving
			// 0b111, and this mask is sent in the packets below.
			int chunkSourceUpdateFlag = 0;
			int chunkDistUpdateFlag = 0;
			
			// Increased on every source row, so destination rows stay continuous across section
			// boundaries.
			int ydistFull = yoffset;
			for (int yindex = y1 >> 4; yindex <= y2 >> 4; yindex++) {
				chunkSourceUpdateFlag |=  1 << yindex;

				// A missing source section is created and stored before it is read.
				aaa sourceStorage =  sourceChunk.i()[yindex];
				if (sourceStorage == null) {
					sourceStorage = sourceChunk.i()[yindex] =
					        new aaa(yindex << 4, !world.u.f);
				}
				
				// Only the first and last sections are clipped. Heights 10..40 read 10..15, then
				// 0..15, then 0..8.
				int ystart = (yindex == (y1 >> 4)) ? (y1 & 0xF) : 0;
				int yend = (yindex == (y2 >> 4)) ? (y2 & 0xF) : 15;
				
				for (int ysource = ystart; ysource <= yend; ysource++, ydistFull++) {
					int ysourceFull = (yindex << 4) + ysource;
					
					// The destination row is split into a section index and a row within that
					// section.
					int ydistIndex = ydistFull >> 4;
					int ydist = ydistFull & 0x0F;
					
					aaa distStorage = distChunk.i()[ydistIndex];
					boolean newStorage = false;
					
					chunkDistUpdateFlag |= 1 << ydistIndex;

					if (distStorage == null) {
						distStorage = distChunk.i()[ydistIndex] 
								= new aaa(ydistIndex << 4, !world.u.f);
						newStorage = true;
					}
					
					for (int x = x1; x <= x2; x++) {
						for (int z = z1; z <= z2; z++) {
							// f is read at index z*16+x before the write, so the later comparisons
							// use the column's value from before the copy.
							int oldHeightMap = distChunk.f[(zoffset + z - z1) << 4 | (xoffset + x - x1)];
							
							needUpdateSky = needUpdateSky || (newStorage && (ydist <= oldHeightMap));
							
							int xdist = xoffset + x - x1;
							int zdist = zoffset + z - z1;
							
							// The source is read at x and z directly, so x1..x2 and z1..z2 must be
							// chunk-local (0..15). Only the destination uses the offsets.
							int blockID = sourceStorage.a(x, ysource, z);
							int metadata = sourceStorage.b(x, ysource, z);
							
							// Empty source cells are skipped, so their destination cells keep what
							// they held.
							if (blockID != 0) {
								 distStorage.a(xdist, ydist, zdist, blockID);
									
								 //Check that the block was actually set
								if (distStorage.a(xdist, ydist, zdist) == blockID) {
									// Metadata is written and the source cleared (id 0, metadata
									// -1) only if the read-back matched, so a refused write leaves
									// the source block in place.
									distStorage.b(xdist, ydist, zdist, metadata);
									
									sourceStorage.a(x, ysource, z, 0);
									sourceStorage.b(x, ysource, z, -1);

									// These per-cell updates run only until needUpdateSky turns
									// true; after that, the single distChunk.b() call at the end
									// covers the column. Source h calls happen only on the x and z
									// border cells.
									if (!needUpdateSky) {
										if (x == x1) {
											sourceChunk.h(x, ysource, z);
										}else if (x == x2) {
											sourceChunk.h(x, ysource, z);
										}

										if (z == z1) {
											sourceChunk.h(x, ysource, z);
										}else if (z == z2) {
											sourceChunk.h(x, ysource, z);
									    }

										// If distChunk.b is positive at the new cell, h is called
										// one row above it when the row is at or above the old
										// value. Otherwise, h is called at the row only when it
										// sits just below the old value.
										if (distChunk.b(xdist, ydist, zdist) > 0) {
									        if (ydistFull >= oldHeightMap)
									        	distChunk.h(xdist, ydistFull + 1, zdist);
									    } else if (ydistFull == oldHeightMap - 1) { 
									    	distChunk.h(xdist, ydistFull, zdist);
										}

										distChunk.e(xdist, zdist);
									}

									// Blocks whose amq.p entry reports hasTileEntity for this
									// metadata carry their tile entity. It is taken from the
									// source map by chunk-local key, or a new one is created and
									// placed at absolute world coordinates.
									if(amq.p[blockID] != null && 
											amq.p[blockID].hasTileEntity(metadata)) {
										any tileEnt = removeChunkBlockTileEntity(sourceChunk, x, ysourceFull, z);
										if(tileEnt == null) {
											tileEnt = amq.p[blockID].createTileEntity(world, metadata);
											world.a((distChunk.g << 4) + xdist, ydistFull, (distChunk.h << 4) + zdist, tileEnt);
										}
										if(tileEnt != null) {
											setChunkBlockTileEntity(distChunk, xdist, ydistFull, zdist, tileEnt, blockID, metadata);
										}
									}
								}
						    }
						}
					}
				}
			}
			
			// Runs once per copyWithinChunk call, so each nearby player gets one dr per changed
			// chunk, carrying that chunk's section mask.
			List notifyList = world.h;
			Iterator notifyIter = notifyList.iterator();
			while (notifyIter.hasNext()) {
				iq playermp = (iq) notifyIter.next();
				if(playermp == null) continue;
				
				// Distance is measured from the chunk's corner (index times 16) to the player's t
				// and v.
				if (Math.abs((distChunk.g << 4) - playermp.t) < (NOTIFY_DISTANCE << 4)
						&& Math.abs((distChunk.h << 4) - playermp.v) < (NOTIFY_DISTANCE << 4)) {
					playermp.a.b(new dr(distChunk, false,
							chunkDistUpdateFlag));
				}
				
				if (Math.abs((sourceChunk.g << 4) - playermp.t) < (NOTIFY_DISTANCE << 4)
						&& Math.abs((sourceChunk.h << 4) - playermp.v) < (NOTIFY_DISTANCE << 4)) {
					playermp.a.b(new dr(sourceChunk, false,
							chunkSourceUpdateFlag));
				}
			}
			
			if (needUpdateSky) {
				distChunk.b();
			}
		}
		
		
		/**
		 * The map key is chunk-local, while l, m and n are set to absolute coordinates (chunk
		 * index*16 plus the local offset).
		 */
		protected void setChunkBlockTileEntity(zz chunk, int x, int y, int z, any tileEntity, int blockID, int metadata)
		{
			yv chunkPos = new yv(x, y, z);
			
			tileEntity.b(world);
			tileEntity.l = (chunk.g * 16 + x);
			tileEntity.m = (y);
			tileEntity.n = (chunk.h * 16 + z);
	
			// An existing entry under the same key is replaced.
			chunk.i.put(chunkPos, tileEntity);
			tileEntity.k.i(tileEntity.l, tileEntity.m, tileEntity.n);	
			
			//RedPower 2 lighting hook
			ModHelper.rp2UpdateLighting(tileEntity);
	
		}
	
		/**
		 * Returns the removed entry, or null when none is stored; copyWithinChunk then creates a
		 * new one.
		 */
		protected any removeChunkBlockTileEntity(zz chunk, int x, int y, int z)
		{
			yv chunkPos = new yv(x, y, z);
			return (any)chunk.i.remove(chunkPos);	
		}
	}


}
