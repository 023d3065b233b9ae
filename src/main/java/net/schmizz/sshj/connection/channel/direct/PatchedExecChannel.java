/*
 * A session channel that, while redirection is on, delivers the remote stderr data into the same
 * input stream as stdout. With redirection off, extended data is handled by the parent class as
 * usual. Any extended data type other than stderr is treated as a protocol error.
 */
package net.schmizz.sshj.connection.channel.direct;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.common.Buffer;
import net.schmizz.sshj.common.DisconnectReason;
import net.schmizz.sshj.common.SSHPacket;
import net.schmizz.sshj.connection.ConnectionException;
import net.schmizz.sshj.connection.channel.ChannelInputStream;
import net.schmizz.sshj.transport.TransportException;

public class PatchedExecChannel extends SessionChannel {
  /**
   * The field is volatile, so a change made on another thread is seen by the packet handler.
   */
  private volatile boolean redirectingStderr;

  public PatchedExecChannel(SSHClient client) {
    super(client.getConnection());
  }

  public void setRedirectingStderr(boolean redirectingStderr) {
    this.redirectingStderr = redirectingStderr;
  }

  @Override
  protected void gotExtendedData(SSHPacket buf) throws ConnectionException, TransportException {
    if (!redirectingStderr) {
      super.gotExtendedData(buf);
      return;
    }
    try {
      int dataTypeCode = buf.readUInt32AsInt();
      // In SSH, extended data type 1 is stderr, and any other type is rejected.
      if (dataTypeCode != 1) {
        throw new ConnectionException(DisconnectReason.PROTOCOL_ERROR, "Bad extended data type = " + dataTypeCode);
      }
      receiveInto((ChannelInputStream)getInputStream(), buf);
    }
    catch (Buffer.BufferException e) {
      // A malformed packet is reported as a ConnectionException.
      throw new ConnectionException(e);
    }
  }
}
