package event.msvc.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView whose rows the user reorders by dragging: the row pressed is moved to the row where the
 * finger is lifted. The list does not move its rows itself; it tells the DropListener, which
 * reorders its data and refreshes the adapter.
 */
public class TouchListView extends ListView {

    /**
     * Told of a finished drag, with the adapter positions of the row dragged and of the row it
     * was dropped on.
     */
    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener dropListener;
    private int dragFrom = INVALID_POSITION;

    public TouchListView(Context context) {
        super(context);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    /**
     * Seen here rather than in onTouchEvent so that rows handling touches themselves do not hide
     * the drag.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragFrom = pointToPosition((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                int from = dragFrom;
                int to = pointToPosition((int) event.getX(), (int) event.getY());
                dragFrom = INVALID_POSITION;
                if (dropListener != null && from != INVALID_POSITION && to != INVALID_POSITION && from != to) {
                    // A drop is not also a click on the row under the finger.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    dropListener.drop(from, to);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragFrom = INVALID_POSITION;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
