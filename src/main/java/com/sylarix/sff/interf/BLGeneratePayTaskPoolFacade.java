/*
 * Pulls pending collection and payment task rows and runs each one on a shared background thread
 * pool. It can query the pool table itself or take a list from the caller. getInstance must be
 * called first, because it creates the static executor that every other method submits to.
 * generateReport() runs only when checkThread finds no active pool thread, then submits batches of
 * at most four rows and keeps polling for more. The two list-taking methods submit every row at
 * once, as approval or pay tasks, without waiting.
 */
package com.sylarix.sff.interf;

import com.sylarix.sff.blsvr.BLPrpJtaskPool;
import com.sylarix.sff.schema.PrpJtaskPoolSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @功能：根据收付费信息分析并生成任务
 */
public class BLGeneratePayTaskPoolFacade {

    private Map<String,String> map;

    private static ThreadPoolExecutor threadPool=null;//生成任务的线程池

    private static BLGeneratePayTaskPoolFacade blGenerateTaskPoolFacade = null;


    private BLGeneratePayTaskPoolFacade() {

    }

    public static synchronized BLGeneratePayTaskPoolFacade getInstance()
    {
        // A new facade is built on every call, so each caller gets its own object and its own sync
        // flag; only the static executor is shared.
        blGenerateTaskPoolFacade =  new BLGeneratePayTaskPoolFacade();
        if(null==threadPool){
            // Core size 1, maximum 5, idle threads kept 7200 seconds. With an unbounded
            // LinkedBlockingQueue the executor queues extra tasks instead of adding threads, so it
            // runs on its single core thread.
            threadPool =  new ThreadPoolExecutor(1, 5, 7200, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return blGenerateTaskPoolFacade;
    }

    public void generateReport()
    {
        DbPool dbpool = new DbPool();
        try
        {
            // This one open DbPool is handed to every task submitted in this call and is closed in
            // the finally block.
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            System.out.println("---------------------BLGenerateReportFacade被调用");
            // checkThread leaves sync at 1 only when no pool thread is active, so a call arriving
            // while earlier tasks still run skips all work.
            checkThread();
            if(sync==1){
                System.out.println("---------------------BLGenerateReportFacade开始执行任务");
                // The inner select sorts pending rows (status '0') by priority and the outer
                // rownum<5 keeps the first four, so a batch holds 0 to 4 tasks.
                String queryCondi =  " from (select * from PrpJtaskPool where status='0' order by priority) where rownum<5";
                BLPrpJtaskPool blPrpJtaskPool = new BLPrpJtaskPool();
                blPrpJtaskPool.getList(queryCondi);
                // 获取以纳秒为单位的时间，作为线程标识的基数
                long tid = System.nanoTime();
                // 将此次收付费任务加入线程池
                if(blPrpJtaskPool.getSize()>0){
                    for (int i = 0; i < blPrpJtaskPool.getSize(); i++)
                    {
                        // Thread ids are the nanosecond base plus the row index; with base 1000,
                        // four rows get "1000" to "1003", distinct within the batch.
                        threadPool.execute(new ThirdPayApproveTaskThread(dbpool, blPrpJtaskPool.getArr(i), "" + (tid+i)));
                    }
                }
                //等待第一批跑完
                while (threadPool.getActiveCount() > 0){
                    System.out.println("---------------------threadPool.getActiveCount()before:"+ threadPool.getActiveCount());
                    Thread.sleep(10000);
                    System.out.println("---------------------threadPool.getActiveCount()after:"+ threadPool.getActiveCount());
                    if(threadPool.getActiveCount()==0){
                        String queryC =  "from (select * from PrpJtaskPool where status='0' order by priority) where rownum<5";
                        BLPrpJtaskPool blPrpJtaskPool_p = new BLPrpJtaskPool();
                        blPrpJtaskPool_p.getList(queryC);
                        if(blPrpJtaskPool_p.getSize()>0){
                            //获取以纳秒为单位的时间，作为线程标识的基数
                            tid = System.nanoTime();
                            // 将此次收付费任务加入线程池
                            for (int i = 0; i < blPrpJtaskPool_p.getSize(); i++)
                            {
                                threadPool.execute(new ThirdPayApproveTaskThread(dbpool, blPrpJtaskPool_p.getArr(i), "" + (tid+i)));
                            }

                        }
                    }
                }
                //上面为跑任务完成后的重复执行

                sync=0;
            }
        }
        catch (Exception e)
        {
            // Any failure, including an interrupted sleep, is only printed; the method returns
            // normally.
            e.printStackTrace();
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

    /**
     * Synchronized on this instance only. Because getInstance returns a new object each time,
     * calls made through different instances are not serialized by it.
     */
    public synchronized void checkThread(){
        System.out.println("-------------------threadPool.getActiveCount:"+threadPool.getActiveCount());
        if(threadPool.getActiveCount()<=0){
            sync=1;
        }else{
            sync=0;
        }
    }
    /**
     * Per-instance gate: 1 lets generateReport run its batches, 0 skips them. checkThread sets it,
     * and it is reset after the polling loop.
     */
    private int sync=0;

    /**
     * Submits every row of the given list as an approval task, without the gate check and without
     * waiting; an empty list submits nothing.
     */
    public void generateReport(BLPrpJtaskPool blPrpJtaskPool) throws Exception
    {
        DbPool dbpool = new DbPool();
        try
        {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // 获取以纳秒为单位的时间，作为线程标识的基数
            long tid = System.nanoTime();
            // 将此次收付费任务加入线程池
            for (int i = 0; i < blPrpJtaskPool.getSize(); i++)
            {
                PrpJtaskPoolSchema tp = blPrpJtaskPool.getArr(i);
                threadPool.execute(new ThirdPayApproveTaskThread(dbpool, tp, "" + (tid+i)));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On failure the transaction is rolled back and, after printing, the exception is
            // rethrown to the caller.
            dbpool.rollbackTransaction();
            throw e;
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



    /**
     * 代付任务生成
     * @param blPrpJtaskPool
     * @throws Exception
     */
    public void generatePayTask(BLPrpJtaskPool blPrpJtaskPool) throws Exception
    {
        // Same flow as the list-taking generateReport, but each row runs as a pay task rather than
        // an approval task.
        DbPool dbpool = new DbPool();
        try
        {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // 获取以纳秒为单位的时间，作为线程标识的基数
            long tid = System.nanoTime();
            // 将此次代付任务加入线程池
            for (int i = 0; i < blPrpJtaskPool.getSize(); i++)
            {
                PrpJtaskPoolSchema tp = blPrpJtaskPool.getArr(i);
                threadPool.execute(new ThirdPayPayTaskThread(dbpool, tp, "" + (tid+i)));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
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
