/*
 * Abstract base over x1 that adds a queue hand-off attempt, tryRun, and a result lookup; each
 * subclass picks the hand-off path through isSync.
 */
package unnamed;

public abstract class Task3 extends x1 implements ed {

    @Override
    public final kq0 f(){

        kq0 received = super.f();

        if(received instanceof te){
            te closed = (te)received;

        }

        return received;

    }

    public boolean tryRun(
            jq0 receive
    ) {
        boolean sync = isSync();
        r90 queue = this.c;
        // Synchronous path: keeps fetching the node from queue.n() until that node's i call
        // accepts the receiver; a pu0 node ends the attempt with false.
        if(sync){
            u90 node;
            do {
                node= queue.n();
                if(node instanceof pu0){
                    return false;
                }
            } while( !node.i( receive, queue ) );
        }else{
            y condition=new y(receive,this);
            while (true) {
                u90 node= queue.n();
                if(node instanceof pu0){
                    return false;
                }
                // Outcome 1 means accepted and 2 means refused, which ends the attempt; any other
                // value loops back and fetches a node again.
                int outcome=node.s( receive, queue, condition );
                if(1==outcome){
                    break;
                }else if(2==outcome) {
                    return false;
                }
            }
        }
        return true;
    }

    public abstract boolean isSync();

    public abstract boolean isAsync();


    public Task3(
            cw cancelHandler
    ) {
        super(cancelHandler);

    }

    public Object result(){

        pu0 exception= g();
        // When g() yields no pu0, qk.d is returned; otherwise the result of that node's t() is
        // returned.
        if(null==exception){
            return qk.d;
        }
        return exception.t();
    }


}
