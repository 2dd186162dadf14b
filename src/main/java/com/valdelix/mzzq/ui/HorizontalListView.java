/*
 * Lays out a horizontally scrolling row of adapter views from a single scroll position that
 * onLayout turns into child positions. Touch input reaches both normal dispatch and a
 * GestureDetector. onDown stops the Scroller, while onFling and scrollTo start it and request a
 * layout. Each onLayout reads the scroller's x, clamps it to 0..maxScrollPosition and computes dx
 * against lastScrollPosition. It then moves children that left the view into recycledViews,
 * fetches adapter views to fill both sides, and places every child from leftEdgeOffset, posting a
 * LayoutRunnable while the scroller is unfinished.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView
 {
    /**
     * Null until setAdapter; while it is null, onLayout places nothing.
     */
    protected ListAdapter adapter;
    /**
     * Current content offset in pixels from the first item; onLayout keeps it within
     * 0..maxScrollPosition.
     */
    protected int scrollPosition;

    /**
     * Scroll position of the previous layout pass; its difference from scrollPosition is the dx
     * every layout step shifts by.
     */
    private int lastScrollPosition;
    private boolean firstLayoutDone;

    /**
     * 在adapter中有n个可见views，其索引是[ m; k ] 
     * i,e m是最左端item的索引，k是最右端item的索引
     */
    int leftmostIndex;
    /**
     * Index of the next item to add on the right, one past the last attached child, just as
     * leftmostIndex is the next item for the left, one before the first child; with items 3 to 6
     * attached, leftmostIndex is 2 and rightmostIndex is 7.
     */
    private int rightmostIndex;
    
    private static final int DEFAULT_CACHE_SIZE = 5; 
    private int cacheSize;
    
    /**
     * Stays Integer.MAX_VALUE until the adapter's last item has been added, so until then only the
     * lower bound limits scrolling.
     */
    private int maxScrollPosition;
    /**
     * x of the first child; growing by a removed child's width and shrinking by an added one's
     * keeps the other children where they were.
     */
    private int leftEdgeOffset;
    
    private Scroller scroller;
    /**
     * Children removed while off screen, handed back to the adapter as the convertView of the next
     * getView.
     */
    private Queue recycledViews;
    
    private com.valdelix.mzzq.ui.OnScrollChangeListener scrollChangeListener;

    /**
     * When true, the next onLayout clears the width estimates, rebuilds all children and then
     * clears this flag.
     */
    boolean dataChanged;
    private int gap;
    
    private int maxChildHeight;
    
    /**
     * Width of the child positioned last; multiplied by the item count to estimate totalWidth.
     */
    int itemWidth;
    /**
     * Estimated full content width, computed once while it is 0 or less; onLayout sets it back to
     * 0 on a data change.
     */
    int totalWidth;
    private GestureDetector gestureDetector;
    
    private float touchDownX;
    private float touchDownY;
    
    /**
     * A move counts as horizontal while the vertical distance stays below this fraction of the
     * horizontal distance.
     */
    private float maxSlopeRatio;
    private int interceptState;
    
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;
    
    private DataSetObserver dataSetObserver;
    private GestureDetector.OnGestureListener gestureListener;
    
    public HorizontalListView(Context context, AttributeSet attrs)
    {
    	super(context, attrs);
        firstLayoutDone = true;
        leftmostIndex = -1;
        rightmostIndex = 0;
        cacheSize = DEFAULT_CACHE_SIZE; 
        maxScrollPosition = Integer.MAX_VALUE;
        leftEdgeOffset = 0;
        recycledViews = new LinkedList();
        scrollChangeListener = null;
        dataChanged = false;
        gap = 0;
        maxChildHeight = -1;
        itemWidth = 0;
        totalWidth = 0;
        touchDownX = 0.0F;
        touchDownY = 0.0F;
        maxSlopeRatio = 0.577F;
        interceptState = 0;
        
        // The gesture listener must exist before the GestureDetector built below is given it.
        gestureListener = new HorizontalListGestureListener(this);
        dataSetObserver = new HorizontalListViewObserver(this);
        
        initView();
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(
        		getContext(),
        		gestureListener);
    }
    
    /**
     * Adds a child to the layout and measures it; the tallest measured height is remembered.
     * 
     * @param viewPos the index among the children (-1 appends)
     */
    private void addAndMeasureChild(View child, int viewPos)
    {
        // Adapter views that carry no layout params get FILL_PARENT in both directions.
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if(params == null)
        {
            params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, 
                            ViewGroup.LayoutParams.FILL_PARENT);
        }
        
        // addViewInLayout attaches child to this ViewGroup 
        addViewInLayout(child, viewPos, params, false);
        
        // measure the sub view, autoSize
        child.measure(child.getMeasuredWidth(), child.getMeasuredHeight());
        // remember the tallest child
        int childHeight = child.getMeasuredHeight();
        if(maxChildHeight < childHeight)
        {
        	maxChildHeight = childHeight;
        }
    }

    /**
     * Fills the right first, from the last child's right edge, then the left, from the first
     * child's left edge; with no children both edges are 0, so filling starts at x 0.
     */
    private void fillList(int dx)
    {
        // fill the right side of list 
        View child = getChildAt(getChildCount() - 1);
        int edge = (child != null) ? child.getRight() : 0;
        fillListRight(edge, dx);

        // fill the left side of list 
        child = getChildAt(0);
        edge = (child != null) ? child.getLeft() : 0;
        fillListLeft(edge, dx);
    }

    private void fillListLeft(int leftEdge, int dx)
    {
        // add views on the left while there is room and items remain
        View curView;
        // Keeps adding while the left edge, after shifting by dx, still lies inside the view and
        // leftmostIndex has not dropped to -1. Example: first child at 0 and dx 120 leave room; a
        // 100-pixel item moves the edge to -100, and -100 + 120 is still positive, so one more is
        // added.
        while(leftEdge + dx > 0 && leftmostIndex >= 0)
        {
            curView = adapter.getView(leftmostIndex, (View)recycledViews.poll(), this);
            if(curView == null)
            {
            	break;
            }

            // adjust the edge and leftItem 
            addAndMeasureChild(curView, 0);
            leftEdge -= curView.getMeasuredWidth();
            leftmostIndex--;
            // Moving the offset left by the new width lets positionItems put the new child in
            // front of the old first one.
            leftEdgeOffset = leftEdgeOffset - curView.getMeasuredWidth();
        }
    }

    private void fillListRight(int rightEdge, int dx)
    {
        // onLayout calls 'fillList' requires filling the items from Adapter
        View curView;
        // Edges are in the previous layout's coordinates, so dx is added before comparing with the
        // width; filling also stops at the adapter's end.
        while(rightEdge + dx < getWidth() && rightmostIndex < adapter.getCount())
        {
            curView = adapter.getView(rightmostIndex, (View)recycledViews.poll(), this);
            
            if(curView == null)
            {
            	break;
            }

            // adjust the edge and rightItem 
            addAndMeasureChild(curView, -1);
            rightEdge += curView.getMeasuredWidth();
            
            // save the max scroll position.
            if(rightmostIndex == adapter.getCount() - 1)
            {
            	maxScrollPosition = (lastScrollPosition + rightEdge) - getWidth();
            }
            
            // Content narrower than the view gives a negative value, which is held at 0.
            if(maxScrollPosition < 0)
            {
            	maxScrollPosition = 0;
            }
            rightmostIndex++;
        }
    }

    /**
     * Leaves children, recycled views and the width estimates alone; reset and onLayout remove the
     * children themselves.
     */
    private synchronized void initView()
    {
        leftmostIndex = -1;
        rightmostIndex = 0;
        leftEdgeOffset = 0;
        lastScrollPosition = 0;
        scrollPosition = 0;
        maxScrollPosition = Integer.MAX_VALUE;
    }

    private void positionItems(int dx)
    {
        if(getChildCount() > 0)
        {
            // Applies the scroll delta once, then lays the children edge to edge from that offset
            // with gap pixels between them, all at top 0.
            leftEdgeOffset += dx;
            int leftMin = leftEdgeOffset;
            View child;
            for(int i = 0; i < getChildCount(); i++)
            {
                child = getChildAt(i);
                
                itemWidth = child.getMeasuredWidth();
                child.layout(leftMin, 0, leftMin + itemWidth, child.getMeasuredHeight());
                leftMin = (itemWidth + leftMin) + gap;
            }

        }
        
        if(adapter != null && totalWidth <= 0)
        {
            // Assumes every item has the width of the last one: 10 items of 100 pixels with gap 8
            // give 992.
            totalWidth = itemWidth * adapter.getCount() - gap;
        }
    }

    private void removeNonVisibleItems(int dx)
    {
        // removeNonVisibleItems from leftmost
        View child = getChildAt(0);
        
        // A child whose right edge, after the shift, is at or left of 0 is fully hidden; adding
        // its width to leftEdgeOffset keeps the next child in place.
        while(child != null && child.getRight() + dx <= 0) 
        {
            leftEdgeOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftmostIndex++;
            child = getChildAt(0);
        }

        // removeNonVisibleItems from rightmost
        child = getChildAt(getChildCount() - 1);
        // A child whose left edge, after the shift, reaches the view's width is fully hidden on
        // the right.
        while(child != null && child.getLeft() + dx >= getWidth()) 
        {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightmostIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    /**
     * Called by setAdapter: clears the scroll state and every child, then asks for a fresh layout.
     */
    final synchronized void reset()
    {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }
    
    //-------------------------------------------------------------------------------------
    
    public void destroy()
    {
    	this.gestureListener = null;
    	this.dataSetObserver = null;
    	this.recycledViews = null;
    	this.scrollChangeListener = null;
    	this.onItemLongClickListener = null;
    	this.onItemClickListener = null;
    	this.onItemSelectedListener = null;
    }
    
    //-------------------------------------------------------------------------------------
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
    	// The non-short-circuit | makes the gesture detector see every event, even one a child
    	// already handled.
    	return super.dispatchTouchEvent(event) | gestureDetector.onTouchEvent(event);
    }
    
    @Override
    public ListAdapter getAdapter()
    {
        return adapter;
    }

    @Override
    public View getSelectedView()
    {
        return null;
    }

    protected boolean onDown(MotionEvent event) 
    {
    	synchronized(this)
    	{
    		scroller.forceFinished(true);
    	}
        return true;
    }

    protected boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY)
    {
        if(velocityX != 0)
        {
	    	synchronized(this)
	    	{
	    		// velocityX is negated, so a leftward swipe raises scrollPosition; the fling is
	    		// bounded by 0 and maxScrollPosition.
	    		scroller.fling(scrollPosition, 0, (int)(-velocityX), 0, 0, maxScrollPosition, 0, 0);
	    	}
        }
        requestLayout();
        return true;
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
    	super.onLayout(changed, left, top, right, bottom);
    	
    	int listWidth = right - left;
    	if(adapter != null)
    	{
	        // A rebuild keeps lastScrollPosition across initView and removeAllViewsInLayout. With
	        // no children left and lastScrollPosition now 0, dx becomes minus the kept position S:
	        // items are added from index 0 until their right edge minus S covers the width, and
	        // positionItems starts the first one at -S.
	        if(dataChanged || changed)
	        {
	            if(dataChanged)
	            {
	                totalWidth = 0;
	                itemWidth = 0;
	            }
	            
	            int _scrollPosition = lastScrollPosition;
	            initView();
	            removeAllViewsInLayout();
	            
	            scrollPosition = _scrollPosition;
	            // After a data change totalWidth is 0 here, so this clamp can go negative; the
	            // check against 0 below corrects it.
	            if(scrollPosition > totalWidth - listWidth)
	            {
	            	scrollPosition = totalWidth - listWidth;
	            }
	           
	            dataChanged = false;
	        }
	        
	        // x position of the scroller!
	        if(scroller.computeScrollOffset())
	        {
	            scrollPosition = scroller.getCurrX();
	        }
	        
	        if(maxScrollPosition < 0) 
	        {
	        	maxScrollPosition = 0;
	        }
	        
	        // Reaching either end stops any running animation; with maxScrollPosition 0 both
	        // checks leave the position at 0.
	        if(scrollPosition >= maxScrollPosition){
	            scrollPosition = maxScrollPosition;
	            scroller.forceFinished(true);
	        }
	        if(scrollPosition <= 0){
	            scrollPosition = 0;
	            scroller.forceFinished(true);
	        }
	        
	        // Positive when moving back toward the first item. Example: from 300 to 250, dx is 50
	        // and every child moves 50 pixels right.
	        int dx = lastScrollPosition - scrollPosition;
	        
	        // layout of the ListView.
	        removeNonVisibleItems(dx);
	        fillList(dx);
	        positionItems(dx);
	        
	        // update the lastPosition
	        lastScrollPosition = scrollPosition;
	
	        // An unfinished animation needs another layout pass, so a LayoutRunnable is posted.
	        if(!scroller.isFinished())
	        {
	        	post(new LayoutRunnable(this));
	        }
	        
	        if(scrollChangeListener != null && changed){
	            int width = getScrollX();
	        }
    	}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
    	switch(ev.getAction())
    	{
	    	case MotionEvent.ACTION_DOWN:
	    	{
	    		touchDownX = ev.getX();
	    		touchDownY= ev.getY();
	    		break;
	    	}
	    	
	    	case MotionEvent.ACTION_CANCEL:
	    	case MotionEvent.ACTION_UP:
	    	case MotionEvent.ACTION_OUTSIDE:
	    	{
	    		interceptState = 0;
	    		break;
	    	}
	    	
	        case MotionEvent.ACTION_MOVE:
	        {
	            // Distances are measured from the ACTION_DOWN point, not from the previous move.
	            float xDelta = Math.abs(ev.getX() - touchDownX);
	            float yDelta = Math.abs(ev.getY() - touchDownY);
	            // Example: xDelta 100 and yDelta 50 give 0.5, below 0.577, so the parent is told
	            // not to intercept and the row keeps the gesture. With xDelta 0 the ratio is
	            // infinite or NaN, and neither passes.
	            if((yDelta / xDelta) < maxSlopeRatio)
	            {
	                interceptState = 1;
	                getParent().requestDisallowInterceptTouchEvent(true);
	            }
	            break;
	        }
	        
	        default:
	        {
	            break;
	        }
    	}
    	
    	return super.onTouchEvent(ev);
    }

    public synchronized void scrollTo(int toward)
    {
        // Animates from the current position to toward with the Scroller's default duration; each
        // requested layout reads the next step through computeScrollOffset.
        scroller.startScroll(scrollPosition, 0, (toward - scrollPosition), 0);
        requestLayout();
    }
    
    @Override
    public void setAdapter(Adapter adapter)
    {
        // An adapter that is not a ListAdapter fails here with a ClassCastException.
        setAdapter((ListAdapter)adapter);
    }

    public void setAdapter(ListAdapter adapter)
    {
        // Unregistering before the swap stops the old adapter from notifying this view.
        if(this.adapter != null)
        {
            // Unregister this Observer
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        
        this.adapter = adapter;
        if(this.adapter != null)
        {
            // Register this Observer
        	 this.adapter.registerDataSetObserver(dataSetObserver);
        }
        
        // A null adapter is accepted: nothing is registered, and onLayout then places no children.
        reset();
    }

    public void setGap(int _gap) 
    {
        gap = _gap;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener)
    {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener (AdapterView.OnItemSelectedListener listener)
    {
        onItemSelectedListener = listener;
    }

    public void setOnScrollChangeListener (com.valdelix.mzzq.ui.OnScrollChangeListener listener)
    {
        scrollChangeListener = listener;
    }

    @Override
    public void setSelection(int itemPos)
    {
    }

 
}
