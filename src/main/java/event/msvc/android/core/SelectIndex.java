package event.msvc.android.core;

/**
 * Lets a screen move the selection of an option list.
 */
public interface SelectIndex {

    void setSelectedIndex(int index);

    void removePreSelected();
}
