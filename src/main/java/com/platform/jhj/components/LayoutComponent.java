/*
 * Contract for objects handed to AccountItemLayoutCom.setIComponent, which calls onAttach.
 */
package com.platform.jhj.components;

public interface LayoutComponent {
    public void onAttach(AccountItemLayoutCom accountItemLayoutCom);
    public void refresh();
}
