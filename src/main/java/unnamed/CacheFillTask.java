/*
 * Callable that prepares a KeyframeCurve page and stores it in one of its FlagSource's two track
 * tables: primaryTracks for SlotKind.PRIMARY, secondaryTracks otherwise. The row comes from the
 * stored slot and the column from SlotIndex. fillSlot2 does the same work without wrapping
 * exceptions. The static helpers set a shared loader and report a table length.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CacheFillTask implements Callable {

	final SlotKind kind;
	
	final KeyframeCurve page;
	
	static final int SLOT_COUNT = 256;
	
	final int slot;
	
	final FlagSource flagSource;
	
	final SlotIndex index;
	
	public static final int LIMIT = 99;
	
	@Override
	public Object call() {
		try {
			this.page.prepare((byte) -49);
			KeyframeCurve[][] tracks; 
			if(SlotKind.PRIMARY == this.kind) {
				tracks = this.flagSource.primaryTracks; 
			} else {
				tracks = this.flagSource.secondaryTracks; 
			}
			// The store comes after prepare, so if prepare throws, nothing is written and the
			// exception is wrapped with a tag.
			tracks[1617735345 * this.slot][this.index.getIndex(1182819553)] = this.page;
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ry.call(" + ')');
		}
	}

	 public static void setSharedState(ArchiveLoader loader, int n) {
		 try {
			 // Replaces the static loader in LoaderRegistry for every later reader; n is not used.
			 LoaderRegistry.loader = loader;
		 } catch (RuntimeException e) {
			 throw ErrorWrapper.wrap(e, "ry.aq(" + ')');
		 }
	 }

	 public Object fillSlot2() {
		 KeyframeCurve[][] tracks;
		 this.page.prepare((byte) -35);
		 if(SlotKind.PRIMARY == this.kind) {
			 tracks = this.flagSource.primaryTracks;
		 } else {
			 tracks = this.flagSource.secondaryTracks;
		 }
		 tracks[1617735345 * this.slot][this.index.getIndex(1182819553)] = this.page;
		 return null;
	 }
	
	static int getTableLength(byte b) {
		try {
			return SharedTables.values.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ry.ae(" + ')');
		}
	}
	
	CacheFillTask(FlagSource flagSource, KeyframeCurve page, SlotKind kind, SlotIndex index, int slot) {
		this.flagSource = flagSource;
		this.page = page;
		this.kind = kind;
		this.index = index;
		// Kept multiplied; call and fillSlot2 apply a second multiplier when they index the row.
		this.slot = slot * -654648751;
	}
}
