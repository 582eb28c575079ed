package com.selbevik.servicios.controlador;

import com.selbevik.deimos.annotations.HttpHeadersMapping;
import com.selbevik.deimos.core.exception.DeimosException;
import com.selbevik.deimos.core.model.HttpHeadersRequest;
import com.selbevik.servicios.entidadesdeservicio.PeticionConsultarInformacionFinanciera;
import com.selbevik.servicios.entidadesdeservicio.RespuestaConsultarInformacionFinanciera;
import com.selbevik.servicios.entidadeslogicanegocio.InformacionFinanciera;
import com.selbevik.servicios.logicanegocio.implementaciones.IProyeccionFinanciera;
import com.google.gson.Gson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Clase que contendra el endpoint que consulta toda la informacion financiera del usuario.
 * 
 */

@RestController
@RequestMapping(value = "${application.deimos.api.path}/libranza")
@Api(tags = {"libranza"}, description = "Consulta de libranza de un cliente")
public class ProyeccionFinancieraController {

	//logger
    private static final Logger log = LoggerFactory.getLogger(ProyeccionFinancieraController.class);

    //interfaz
    @Autowired
    private IProyeccionFinanciera proyeccionFinanciera;

    /**
     * metodo que realiza la consulta de toda la informacion financiera del usuario(sueldo, egresos, fecha del ultimo desprendible).
     * @method POST
     * @param peticion informacion de la peticion que contiene los parametros como tipo de documento, numero de documento, nit pagaduria y 
     *                 codigo del sector.
     * @param request header de la peticion que se envia.
     * @return la respuesta que contendra la informacion financiera del usuario.
     * @throws Exception por si ocurre un error al realizar la peticion.
     */
    @PostMapping(value = "/consultarInformacionFinanciera")
    @ApiOperation(value = "Consulta de toda la informacion", response = RespuestaConsultarInformacionFinanciera.class, httpMethod = "POST")
    @ApiResponses({ @ApiResponse(code = 200, message = "Se ejecuto satisfactoriamente."),
            @ApiResponse(code = 500, message = "Error inesperado.", response = DeimosException.class) })
    public @ResponseBody RespuestaConsultarInformacionFinanciera consultarInformacion(
    																			@RequestBody @Validated PeticionConsultarInformacionFinanciera peticion,
    																			@HttpHeadersMapping @Validated HttpHeadersRequest request)
            throws Exception {
    	
        // One Gson instance serves both log lines. It turns the request body and the response into
        // JSON text for the log.
        Gson gson = new Gson();
        // Both log lines start with the same header text, so the request entry and the response
        // entry of one call share a common prefix. The full body is written, including the
        // document number.
        log.info(request.toString() + " | " + gson.toJson(peticion) + " | consultar informacion financiera");
        // The service takes an InformacionFinanciera, not the raw body, so the request is
        // converted here before the call.
        InformacionFinanciera informacionFinanciera = new InformacionFinanciera(peticion);
        // The headers go to the service along with the data. Any exception thrown here leaves the
        // method, so the response line below is then not logged.
        RespuestaConsultarInformacionFinanciera respuesta = proyeccionFinanciera.consultarInformacionFinanciera(informacionFinanciera,request);
        log.info(request.toString() + " | " + gson.toJson(respuesta));
        return respuesta;
        
    }

}
