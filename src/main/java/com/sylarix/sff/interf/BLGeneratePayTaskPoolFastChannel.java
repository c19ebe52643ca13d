/*
 * Runs fast-channel pay tasks on a shared static thread pool. getInstance creates the executor on
 * its first call. generatePayTask then submits one task per row of the supplied list, all sharing
 * one DbPool opened for that call.
 */
package com.sylarix.sff.interf;

import com.sylarix.sff.blsvr.BLPrpJtaskPoolFastChannel;
import com.sylarix.sff.schema.PrpJtaskPoolFastChannelSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.SQLException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @功能：根据收付费信息分析并生成任务
 */
public class BLGeneratePayTaskPoolFastChannel {

    private static ThreadPoolExecutor threadPool=null;//生成任务的线程池

    private static BLGeneratePayTaskPoolFastChannel blGenerateTaskPoolFacade = null;


    private BLGeneratePayTaskPoolFastChannel() {

    }

    public static synchronized BLGeneratePayTaskPoolFastChannel getInstance()
    {
        // Each call returns a fresh object; only the executor is created once and shared. It has
        // core 1, maximum 5, a 7200-second keep-alive and an unbounded queue, so tasks run one at
        // a time on the core thread.
        blGenerateTaskPoolFacade =  new BLGeneratePayTaskPoolFastChannel();
        if(null==threadPool){
            threadPool =  new ThreadPoolExecutor(1, 5, 7200, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return blGenerateTaskPoolFacade;
    }


    /**
     * Only logs the pool's active count; both branches are empty, so it sets no state.
     */
    public synchronized void checkThread(){
        System.out.println("-------------------threadPool.getActiveCount:"+threadPool.getActiveCount());
        if(threadPool.getActiveCount()<=0){
        }else{
        }
    }

    public void generatePayTask(BLPrpJtaskPoolFastChannel blPrpJtaskPool) throws Exception
    {
        DbPool dbpool = new DbPool();
        try
        {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // 获取以纳秒为单位的时间，作为线程标识的基数
            long tid = System.nanoTime();
            // 将此次代付任务加入线程池
            for (int i = 0; i < blPrpJtaskPool.getSize(); i++)
            {
                PrpJtaskPoolFastChannelSchema tp = blPrpJtaskPool.getArr(i);
                // Ids are the nanosecond base plus the index, so rows 0 to 2 get base, base+1 and
                // base+2 as strings.
                threadPool.execute(new FastChannelPayTaskThread(dbpool, tp, "" + (tid+i)));
            }

        }
        catch (Exception e)
        {
            // Failures are printed and rolled back but not rethrown, so callers see a normal
            // return despite the throws clause.
            e.printStackTrace();
            dbpool.rollbackTransaction();
        }
        finally
        {
            try
            {
                dbpool.close();
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
            }
        }
    }
}
