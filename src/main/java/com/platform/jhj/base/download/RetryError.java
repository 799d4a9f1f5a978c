package com.platform.jhj.base.download;

/**
 * Exception indicating the retry policy reached the max retry attempts.
 */
public class RetryError extends Exception
{
    /**
     * Only a fixed message is carried. No cause and no attempt count are recorded.
     */
    public RetryError()
    {
        super("Maximum retry exceeded");
    }
}
