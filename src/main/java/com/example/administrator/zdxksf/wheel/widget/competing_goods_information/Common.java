package com.example.administrator.zdxksf.wheel.widget.competing_goods_information;

/**
 * Only the type of unused adapter fields; it has no members.
 */
public class Common {
}
