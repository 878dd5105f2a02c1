package com.zennorix.health.ui.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

 /**
  * Scrap heap of reusable views, kept per view type and keyed by position. setViewTypeCount must
  * be called before any other method, or the scrap arrays are null.
  */
 public class ViewRecycler {

  /**
   * The views that the client has indicated are "active", and their view
   * types.
   */
  private View[] activeViews = new View[0];
  private int[] activeViewTypes = new int[0];

  /**
   * This is the list of views (arranged in a SparseArray by position) that
   * the client has indicated are in a "scrap heap" and can be reused, should
   * the client need a view of the given type.
   */
  private SparseArray<View> scrapViews;
  private int viewTypeCount;
  private SparseArray<View>[] scrapViewsByType;

  /**
   * Sets the type count to the requested count.
   */
  public void setViewTypeCount(int viewTypeCount) {
   if (viewTypeCount < 1) {
    throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
   }

   @SuppressWarnings("unchecked")
   SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
   for (int i = 0; i < viewTypeCount; i++) {
    scrapViews[i] = new SparseArray<View>();
   }
   this.viewTypeCount = viewTypeCount;
   // With one type, scrapViews is the same array as scrapViewsByType[0], so both paths share one
   // heap.
   this.scrapViews = scrapViews[0];
   scrapViewsByType = scrapViews;
  }

  /**
   * @return Whether views of the given type can be recycled.
   */
  protected boolean isValidViewType(int viewType) {
   // Negative view types are never recycled.
   return viewType >= 0;
  }

  /**
   * Takes a view of the given type out of the scrap views.
   * 
   * @param position The view's position within its parent
   * @param viewType The view's type
   * @return the scrap view, or null if there is none
   */
  View obtainScrapView(int position, int viewType) {
   // With a single type, viewType is ignored. An out-of-range type yields null.
   if (viewTypeCount == 1) {
    return retrieveFromScrap(scrapViews, position);
   } else if (viewType >= 0 && viewType < scrapViewsByType.length) {
    return retrieveFromScrap(scrapViewsByType[viewType], position);
   }
   return null;
  }

  /**
   * Puts a view into the list of scrap views.
   * 
   * @param scrap The view to add
   * @param position The view's position within its parent
   */
  @SuppressLint("NewApi")
  void addScrapView(View scrap, int position, int viewType) {
	  
   // A view stored at a position that already holds one replaces the earlier view.
   if (viewTypeCount == 1) {
    scrapViews.put(position, scrap);
   } else {
    scrapViewsByType[viewType].put(position, scrap);
   }

   // Clears any accessibility delegate so a reused view does not carry its old row's delegate.
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    scrap.setAccessibilityDelegate(null);
   }
  }

  /**
   * Move all views remaining in activeViews to scrapViews.
   */
  @SuppressLint("NewApi")
  void moveActiveViewsToScrap() {
	   final View[] activeViews=this.activeViews;
	   final int[] activeViewTypes=this.activeViewTypes;
	   
	   final boolean multipleScraps = viewTypeCount > 1;
	   final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;

	   SparseArray<View> scrapViews = null;	
	   
	   // Each active slot is cleared and its type reset to -1, so a view is moved at most once.
	   for (int i = activeViews.length - 1; i >= 0; i--) {
	    final View victim = activeViews[i];
	    
	    if (victim != null) {
	     final int whichScrap = activeViewTypes[i];

	     activeViews[i] = null;
	     activeViewTypes[i] = -1;
	     
		    if (!isValidViewType(whichScrap)) {
		     // Do not move views that should be ignored
		     continue;
		    }
	     
		    if (multipleScraps) {
		     scrapViews = scrapViewsByType[whichScrap];
		    }else{
		     scrapViews = this.scrapViews;
		    }
	     
	     scrapViews.put(i, victim);

	     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	      victim.setAccessibilityDelegate(null);
	     }
	    }
	   }
	   
	   trimScrapHeap();
	  }

  /**
   * Keeps at most activeViews.length scrap views per type. SparseArray keys are sorted, so
   * removing from the end drops the highest positions first. For example, 5 scraps and 3 active
   * views remove the 2 highest positions.
   */
  private void trimScrapHeap() {
	   final int activeLength = activeViews.length;
	   final int typeCount = viewTypeCount;
	   final SparseArray<View>[] scrapViews = scrapViewsByType;

	   for (int typeIndex = 0; typeIndex < typeCount; typeIndex++) {

	    final SparseArray<View> scrap = scrapViews[typeIndex];
	    final int scrapCount = scrap.size();
	    final int excess = scrapCount - activeLength;
	    if (excess <= 0) {
	     continue;
	    }

	    // Discard the "excess" views from the end
	    int index = scrapCount - 1;
	    for (int i = 0; i < excess; i++) {
	     scrap.remove(scrap.keyAt(index));
	     index--;
	    }
	   }
	  }

  /**
   * @return The view stored for the position, else the last scrap view, or
   * null if there is none.
   */
  static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
	  // Looks for an exact position match first. Otherwise it takes the entry with the highest
	  // position. Either way the view leaves the heap, and an empty heap gives null.
	  int size=scrapViews.size();
	  if(size<=0)return null;
	  
	  View v;
	  for (int i = 0; i < size; ++i) {		  
		int fromPosition=scrapViews.keyAt(i);
		v=scrapViews.get(fromPosition);
		if(fromPosition==position){
			scrapViews.remove(fromPosition);
			return v;
		}
	  }
	  
	  int index=size-1;
	  v=scrapViews.valueAt(index);
	  scrapViews.remove(scrapViews.keyAt(index));
	  	  
	  return v;
  }

 }
