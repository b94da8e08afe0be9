/*
 * Finds beacon structures in world by walking the entries of world.h. For each entry, the floored
 * t, u, v values are tested with checkStructure against the beacon's player offsets. On a match,
 * the structure origin (the floored position minus those offsets) is kept. Subclasses then read
 * the beacon counters at these origins to pick the beacon they act on.
 */
package telbenex.warp.cores.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import telbenex.warp.IntVec3;
import telbenex.warp.api.IWarpBeacon;

import unnamed.iq;
import unnamed.qx;
import unnamed.yc;

public abstract class BaseBeaconAction
{
    /**
     * Pairs a beacon origin with the iq entry it was found from, so callers can act on that entry
     * after the scan.
     */
    public static class BeaconTemp
    {
        IntVec3 vec;
        iq player;
        public BeaconTemp(IntVec3 vec, iq player)
        {
            this.vec = vec;
            this.player = player;
        }
    }
    
    /**
     * Returns a raw List of IntVec3, which is empty when no entry matches. Each matching entry
     * adds its own origin, so two entries standing at one structure give that origin twice.
     */
    public List getBeaconList(yc world, IWarpBeacon beaconStr)
    {
        ListIterator iter = world.h.listIterator();
        List list = new ArrayList();
        while(iter.hasNext()) {
            qx player = (qx) iter.next();
            
            // Math.floor rounds toward negative infinity, unlike an int cast: t=10.7, u=64.0,
            // v=-3.2 gives (10, 64, -4), and the origin is (10 - px, 64 - py, -4 - pz).
            if (beaconStr.checkStructure(world, (int)Math.floor(player.t), (int)Math.floor(player.u), (int)Math.floor(player.v),
                    beaconStr.getPlayerX(), beaconStr.getPlayerY(), beaconStr.getPlayerZ())) 
            {
                list.add(new IntVec3((int)Math.floor(player.t) - beaconStr.getPlayerX(),
                                     (int)Math.floor(player.u) - beaconStr.getPlayerY(),
                                     (int)Math.floor(player.v) - beaconStr.getPlayerZ()));
            }
        }
        return list;
    }
    
    /**
     * Same scan and origin math as getBeaconList, but each hit keeps its entry in a BeaconTemp.
     * Every entry of world.h must be an iq or the cast throws ClassCastException.
     */
    public List getBeaconListWithPlayers(yc world, IWarpBeacon beaconStr)
    {
        ListIterator iter = world.h.listIterator();
        List list = new ArrayList();
        while(iter.hasNext()) {
            iq player = (iq) iter.next();
            
            if (beaconStr.checkStructure(world, (int)Math.floor(player.t), (int)Math.floor(player.u), (int)Math.floor(player.v),
                    beaconStr.getPlayerX(), beaconStr.getPlayerY(), beaconStr.getPlayerZ())) 
            {
                list.add(new BeaconTemp(new IntVec3((int)Math.floor(player.t) - beaconStr.getPlayerX(),
                                     (int)Math.floor(player.u) - beaconStr.getPlayerY(),
                                     (int)Math.floor(player.v) - beaconStr.getPlayerZ()), player));
            }
        }
        return list;
    }
}
