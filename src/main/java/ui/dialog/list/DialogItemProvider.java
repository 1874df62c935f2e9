package ui.dialog.list;

/**
 * Dialog列表项的提供者。
 */

public interface DialogItemProvider {
}
