package com.platform.jhj.base.anim;

/**
 * 子View依次动画的顺序
 */
public enum Direction {
    /**
     * 从第一个子View到最后一个
     */
    FORWARD
}
