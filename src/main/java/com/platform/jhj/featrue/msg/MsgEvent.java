package com.platform.jhj.featrue.msg;

/**
 * 通知消息已进入应用的粘性事件。MainActivity订阅其父类MsgPlaceholder：
 * EventBus把事件也交给父类型的订阅者，并按事件本身移除粘性事件。
 */
public class MsgEvent extends MsgPlaceholder {
}
