/*
 * Holds the number of gifts shown on each pager page.
 */
package app.gift3;

/**
 * 礼物分页配置
 *
 */
public final class GiftPageConfig {

    public static final int PAGE_SIZE = 10;
}
